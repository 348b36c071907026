package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FetchDirection {
    companion object {
        /**
         * Built once; type never creates a new one.
         */
        private val fetchType = ObjectType("SSOTokenRenewed")
        fun type(): ObjectType {
            return fetchType
        }
    }
}
