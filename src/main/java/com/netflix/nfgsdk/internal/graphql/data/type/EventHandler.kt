package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class EventHandler {
    companion object getMetric {
        /**
         * Lists four implemented interfaces, each read from another companion when this companion
         * first initializes.
         */
        private val handlerType =
                ObjectType("PinotStandardBoxshotEntityTreatment", implements = listOf(BridgeMessage.getMetric.CompositeMetrics(),
                        ServerElementEntityData.CompositeMetrics.getMetric(), onResult.diff.set(),
                        ProfileResult.CompositeMetrics.putMetric()))
        fun putMetric(): ObjectType {
            return handlerType
        }
    }
}
