/*
 * Holds the schema object type NGPLeaderboard_EntryEdge, which declares no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SummaryStatistics(

) {
  companion object {
    val objectType: ObjectType = ObjectType("NGPLeaderboard_EntryEdge")
  }
}
