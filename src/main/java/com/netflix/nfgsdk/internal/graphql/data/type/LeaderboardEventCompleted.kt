/*
 * Holds the Apollo object type NGPProgress_Slot, declaring no interfaces; type() returns that
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LeaderboardEventCompleted {
    val metric: ObjectType = ObjectType("NGPProgress_Slot")

    fun type(): ObjectType {
        return metric
    }
}
