package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The **ID** scalar type, mapped to a Kotlin String.
 */
class GraphQLID {
    companion object {
        /**
         * ID values are handled as kotlin.String, and className must name that class exactly.
         */
        val type: CustomScalarType = CustomScalarType(
            name = "ID",
            className = "kotlin.String"
        )
    }
}
