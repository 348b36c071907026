/*
 * Declares PinotSuggestionEntityTreatment as an object type listing no interfaces, returned by
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSuggestionEntityTreatment {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotSuggestionEntityTreatment"
    )

    fun type(): ObjectType = typeValue
  }
}
