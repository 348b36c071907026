package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LocationCompanion {
    /**
     * Implements four interfaces; the last two are the same ones Location implements.
     */
    val metric: ObjectType = ObjectType("PinotStandardEpisodicEntityTreatment", implements = listOf(BridgeMessage.getMetric.CompositeMetrics(),
                ServerElementEntityData.CompositeMetrics.getMetric(), onResult.diff.set(),
                ProfileResult.CompositeMetrics.putMetric()))

    fun type(): ObjectType {
        return metric
    }
}
