package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class FetchPlayerAutoGenHandlesError {
    companion object {
        /**
         * An InterfaceType, not an ObjectType; type returns one shared instance.
         */
        private val errorType = InterfaceType("NrtsBillboardHiddenItemEntity")
        fun type(): InterfaceType {
            return errorType
        }
    }
}
