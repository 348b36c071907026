/*
 * Registers the built-in GraphQL Int scalar so that Apollo maps it to kotlin.Int.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
    companion object {
        val type: CustomScalarType = CustomScalarType(
          name = "Int",
          className = "kotlin.Int"
        )
    }
}
