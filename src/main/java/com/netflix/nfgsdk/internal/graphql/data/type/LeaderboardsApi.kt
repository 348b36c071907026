package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object LeaderboardsApi {
    /**
     * Union with two possible member object types, listed after its name.
     */
    val metric: UnionType = UnionType("UPIHandleConfigurationOutcome", getTopLeaderboardEntries.getMetric.getMetric(), skipPast.set.putMetric())

    fun type(): UnionType {
        return metric
    }
}
