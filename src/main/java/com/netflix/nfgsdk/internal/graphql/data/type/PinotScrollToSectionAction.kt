/*
 * Declares PinotScrollToSectionAction with the same two interfaces as
 * PinotNavigateToNetflixAppAction and returns one cached ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotScrollToSectionAction {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotScrollToSectionAction",
      implements = listOf(
        PreferredLanguageSet.type(),
        PinotTrackable.type
      )
    )

    fun type(): ObjectType = typeValue
  }
}
