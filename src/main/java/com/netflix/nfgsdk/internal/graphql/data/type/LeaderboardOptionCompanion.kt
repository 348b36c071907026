package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LeaderboardOptionCompanion {
    /**
     * Object type TaglineMessage implementing one interface from
     * StatsException.CompositeMetrics.diff().
     */
    val metric: ObjectType = ObjectType("TaglineMessage", implements = listOf(StatsException.CompositeMetrics.diff()))

    fun type(): ObjectType {
        return metric
    }
}
