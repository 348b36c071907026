package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesAchievements {
    companion object CompositeMetrics {
        /**
         * Declares three interfaces, each read from another companion when this companion is first
         * initialized.
         */
        private val type: ObjectType = ObjectType("PinotListSection",
            implements = listOf(GameTermination.type,
                PreferredLanguageSetCached.type(),
                getInstanceInternalNetflixGames_1_7_0_10_release.set.putMetric()))

        fun getMetric(): ObjectType = type
    }
}
