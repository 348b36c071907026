/*
 * Holds the schema descriptor for the object type NGPAccessToken, which lists no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAccessToken {
  companion object {
    val type: ObjectType = ObjectType(
      name = "NGPAccessToken"
    )
  }
}
