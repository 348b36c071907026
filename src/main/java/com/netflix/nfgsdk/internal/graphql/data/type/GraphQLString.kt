package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional

/**
 * The String scalar, and a section treatment's capabilities input (its base) that StringTypeAdapter
 * writes under the same name.
 */
class GraphQLString(private val base: Optional<RunType?> = Optional.Absent) {
    fun base() = base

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
