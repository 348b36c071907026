package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class getMoreLeaderboardEntries {

  companion object {
    /**
     * Union "UPIHandleAvailabilityOutcome" of three member types. type() always returns this one
     * instance.
     */
    private val definition = UnionType(
      name = "UPIHandleAvailabilityOutcome",
      getLeaderboardInfo.type(), AggregatedStat.type(), StatRecord.objectType,
    )

    fun type(): UnionType = definition
  }
}
