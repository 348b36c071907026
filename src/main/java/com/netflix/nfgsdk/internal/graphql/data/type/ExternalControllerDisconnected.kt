package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ExternalControllerDisconnected {
    companion object {
        /**
         * Created once; type hands back the same ObjectType on every call.
         */
        private val disconnectedType = ObjectType("NGPVendPlayerAuthorizationCodeSuccess")
        fun type(): ObjectType {
            return disconnectedType
        }
    }
}
