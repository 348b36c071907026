package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FirstTimeUserExperienceComplete {
    companion object {
        /**
         * No interfaces declared; type returns this single shared instance.
         */
        private val completeType = ObjectType("PinotPrePostPlayCountdownWithProgressBarButton")
        fun type(): ObjectType {
            return completeType
        }
    }
}
