package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ExternalControllerDisconnected {
    companion object {
        /**
         * Created once; diff hands back the same ObjectType on every call.
         */
        private val disconnectedType = ObjectType("NGPVendPlayerAuthorizationCodeSuccess")
        fun diff(): ObjectType {
            return disconnectedType
        }
    }
}
