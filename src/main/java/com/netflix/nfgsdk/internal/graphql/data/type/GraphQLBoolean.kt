/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean as one CustomScalarType, read through the type
 * property rather than a function.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    private val typeValue: CustomScalarType = CustomScalarType(
      "Boolean",
      "kotlin.Boolean"
    )

    val type: CustomScalarType get() = typeValue
  }
}
