package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Esn {
    companion object {
        /**
         * Built once; every putMetric call returns this same ObjectType instance.
         */
        private val esnType = ObjectType("NGPLogoutSuccess")
        fun putMetric(): ObjectType {
            return esnType
        }
    }
}
