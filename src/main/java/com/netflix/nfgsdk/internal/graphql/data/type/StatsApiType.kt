/*
 * Exposes one shared ObjectType that names a GraphQL object type, with no interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatsApiType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotEntityEdge"
        )
  }
}
