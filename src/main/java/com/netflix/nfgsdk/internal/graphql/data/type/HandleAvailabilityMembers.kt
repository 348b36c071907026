package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The first member of the handle-availability union (UPIHandleAvailabilityOutcome, class
 * getMoreLeaderboardEntries): UPIHandleAvailable, the success that CheckHandleAvailabilityRequest
 * matches, under the name the union calls it.
 */
class getLeaderboardInfo {
  companion object {
    fun type(): ObjectType = UPIHandleAvailable.type
  }
}

/**
 * The second member of the handle-availability union: UPIHandleModerationError. The union lists its
 * success first and its errors after it by name, as UPISetHandleOutcome does (success, moderation,
 * unavailable, validation); the error before UPIHandleUnavailableError, its last member, is the
 * moderation error.
 */
class AggregatedStat {
  companion object {
    fun type(): ObjectType = getPlayerCentricLeaderboardEntries.type()
  }
}
