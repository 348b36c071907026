/*
 * Defines the union "UPISetHandleOutcome" over four member types, and type() returns this one
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class getPlayerLeaderboardEntry {

  companion object {
    /**
     * Reading each member loads its companion first, so every member definition exists before this
     * union.
     */
    private val definition = UnionType(
      name = "UPISetHandleOutcome",
      UPISetHandleSuccess.type, getPlayerCentricLeaderboardEntries.type(), StatRecord.objectType, StatsApi.objectType,
    )

    fun type() : UnionType = definition
  }
}
