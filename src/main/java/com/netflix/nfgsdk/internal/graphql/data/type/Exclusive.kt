package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Exclusive {
    companion object {
        /**
         * Built once with no interfaces; getMetric always returns this instance.
         */
        private val exclusiveType = ObjectType("NGPFriendship_RemoveFriendError")
        fun getMetric(): ObjectType {
            return exclusiveType
        }
    }
}
