package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ExceptionOccurred {
    companion object {
        /**
         * Single shared instance; type returns the same ObjectType on each call.
         */
        private val occurredType = ObjectType("NGPPlayer_GuestPlayerIsRegisteredMember")
        fun type(): ObjectType {
            return occurredType
        }
    }
}
