/*
 * Declares the schema metadata for NGPLeaderboard_EntriesConnection, a member of the union
 * declared in NetflixTraceEventTypeTiming.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetworkCallEvent {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_EntriesConnection"
    )
  }
}
