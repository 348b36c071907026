/*
 * Declares the schema custom scalar Long and maps it to kotlin.Any, so no narrower Kotlin type is
 * bound.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLLong {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Long",
      className = "kotlin.Any"
    )
  }
}
