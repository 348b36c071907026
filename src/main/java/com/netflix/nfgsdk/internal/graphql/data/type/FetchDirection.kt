package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FetchDirection {
    companion object {
        /**
         * Built once; putMetric never creates a new one.
         */
        private val fetchType = ObjectType("SSOTokenRenewed")
        fun putMetric(): ObjectType {
            return fetchType
        }
    }
}
