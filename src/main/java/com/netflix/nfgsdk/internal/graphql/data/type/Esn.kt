package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Esn {
    companion object {
        /**
         * Built once; every type call returns this same ObjectType instance.
         */
        private val esnType = ObjectType("NGPLogoutSuccess")
        fun type(): ObjectType {
            return esnType
        }
    }
}
