/*
 * Declares PinotNestedCarouselSection with three interfaces, the same list in the same order as
 * PinotNestedSection, mixing property and function access.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNestedCarouselSection {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotNestedCarouselSection",
      implements = listOf(
        GameTermination.type,
        PreferredLanguageSetCached.type(),
        PinotEntityCollectionSection.type
      )
    )

    fun type(): ObjectType = typeValue
  }
}
