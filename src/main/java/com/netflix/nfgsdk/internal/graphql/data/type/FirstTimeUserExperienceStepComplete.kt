package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FirstTimeUserExperienceStepComplete {
    companion object {
        /**
         * Built once; type returns the same ObjectType on each call.
         */
        private val stepType = ObjectType("PinotPrePostPlayExitPlayerAction")
        fun type(): ObjectType {
            return stepType
        }
    }
}
