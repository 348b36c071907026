package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Exclusive {
    companion object {
        /**
         * Built once with no interfaces; type always returns this instance.
         */
        private val exclusiveType = ObjectType("NGPFriendship_RemoveFriendError")
        fun type(): ObjectType {
            return exclusiveType
        }
    }
}
