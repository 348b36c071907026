/*
 * Declares the GraphQL object type NGPMessaging_FirebaseProjectInfo with no key fields and no
 * interfaces, returned by the type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PerformanceTrace {
  companion object {
    private val objectType = ObjectType(
      name = "NGPMessaging_FirebaseProjectInfo",
      keyFields = emptyList(),
    )

    val type: ObjectType
      get() = objectType
  }
}
