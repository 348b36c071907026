/*
 * Declares the union NGPLeaderboard_EntriesOutcome with exactly two members: the entries
 * connection declared in NetworkCallEvent and NGPLeaderboard_EntryNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetflixTraceEventTypeTiming {
  companion object {
    val type: UnionType = UnionType(
        name = "NGPLeaderboard_EntriesOutcome",
        NetworkCallEvent.type, NGPLeaderboard_EntryNotFoundError.type
    )
  }
}
