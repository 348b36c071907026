/*
 * Exposes one shared ObjectType naming a GraphQL object type whose only listed interface is
 * GameTermination.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TopLeaderboardEntriesType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "UPIHandleConfiguration",
          implements = listOf(GameTermination.type)
        )
  }
}
