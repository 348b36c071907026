/*
 * Declares PinotNestedSection, implementing GameTermination, PreferredLanguageSetCached and
 * PinotEntityCollectionSection, and returns the shared ObjectType from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNestedSection {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotNestedSection",
      implements = listOf(
        GameTermination.type,
        PreferredLanguageSetCached.type(),
        PinotEntityCollectionSection.type
      )
    )

    fun type(): ObjectType = typeValue
  }
}
