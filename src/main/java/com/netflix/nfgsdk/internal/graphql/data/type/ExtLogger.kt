package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ExtLogger {
    companion object set {
        /**
         * Declares three implemented interfaces, taken from other companions when this companion
         * first loads.
         */
        private val loggerType =
                ObjectType("IrmaContinueWatchingEntityTreatment", implements = listOf(reinitForVppa.set.CompositeMetrics(),
                        init.diff.CompositeMetrics(),
                        GameTermination.type))
        fun set(): ObjectType {
            return loggerType
        }
    }
}
