package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class getMoreLeaderboardEntries {

  companion object {
    /**
     * Union "UPIHandleAvailabilityOutcome" of three member types. diff() always returns this one
     * instance.
     */
    private val definition = UnionType(
      name = "UPIHandleAvailabilityOutcome",
      getLeaderboardInfo.getMetric(), AggregatedStat.set(), StatRecord.objectType,
    )

    fun diff(): UnionType = definition
  }
}
