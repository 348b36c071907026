package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LeaderboardEventStarted {
    /**
     * Object type implementing exactly one interface, given by Sysconf.interfaceType.
     */
    val metric: ObjectType = ObjectType("NGPProgress_SlotNotFoundError", implements = listOf(Sysconf.interfaceType))

    fun type(): ObjectType {
        return metric
    }
}
