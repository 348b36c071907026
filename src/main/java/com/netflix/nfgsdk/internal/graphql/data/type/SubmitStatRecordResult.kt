/*
 * Declares the schema's custom scalar Uri, whose values are typed as kotlin.Any on the Kotlin
 * side.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class SubmitStatRecordResult(

) {
  companion object {
    val customScalarType: CustomScalarType = CustomScalarType("Uri", "kotlin.Any")
  }
}
