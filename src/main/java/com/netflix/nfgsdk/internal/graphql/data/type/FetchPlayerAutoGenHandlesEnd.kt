package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FetchPlayerAutoGenHandlesEnd {
    companion object {
        /**
         * ObjectType with no interfaces, built once and shared by type.
         */
        private val endType = ObjectType("OAuth2LoginOutcome")
        fun type(): ObjectType {
            return endType
        }

        /** The same type, as the OAuth2 login request compares the answer's __typename with it. */
        val type: ObjectType get() = endType
    }
}
