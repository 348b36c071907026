package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
    companion object {
        /**
         * Maps the GraphQL scalar String onto kotlin.String when custom scalar adapters are looked
         * up.
         */
        val type: CustomScalarType = CustomScalarType(
          name = "String",
          className = "kotlin.String"
        )
    }
}
