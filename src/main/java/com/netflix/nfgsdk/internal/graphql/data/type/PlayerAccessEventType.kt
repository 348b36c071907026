/*
 * Declares the GraphQL object type PinotSuggestionsSectionTreatment with no key fields,
 * implementing the one interface type returned by PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class PlayerAccessEventType {
  companion object {
    private val objectType = ObjectType(
      name = "PinotSuggestionsSectionTreatment",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(PreferredLanguageSetEnd.type()),
    )

    val type: ObjectType
      get() = objectType
  }
}
