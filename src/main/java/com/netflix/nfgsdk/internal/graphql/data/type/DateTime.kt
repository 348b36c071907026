/*
 * Declares the DateTime custom scalar, mapped to kotlin.Any, so generated Kotlin code carries its
 * values untyped.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

object DateTime {
  val type: CustomScalarType = CustomScalarType(
    name = "DateTime",
    className = "kotlin.Any"
  )

  object Types {
    fun type(): CustomScalarType = DateTime.type
  }
}
