/*
 * Declares the schema metadata for the object type NGPMessaging_FirebaseConfigNotFoundError, which
 * lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetworkConnection {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPMessaging_FirebaseConfigNotFoundError"
    )
  }
}
