package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LeaderboardOptionCompanion {
    /**
     * Object type TaglineMessage implementing one interface from
     * StatsException.interfaceType.
     */
    val metric: ObjectType = ObjectType("TaglineMessage", implements = listOf(StatsException.interfaceType))

    fun type(): ObjectType {
        return metric
    }
}
