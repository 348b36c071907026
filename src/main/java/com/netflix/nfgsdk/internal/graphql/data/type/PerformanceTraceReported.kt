/*
 * Declares the GraphQL object type NGPPlayer_ProfileIcon with no key fields and no interfaces,
 * returned by the type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PerformanceTraceReported {
  companion object {
    private val objectType = ObjectType(
      name = "NGPPlayer_ProfileIcon",
      keyFields = emptyList(),
    )

    val type: ObjectType
      get() = objectType
  }
}
