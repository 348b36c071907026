/*
 * Declares PinotNavigateToNetflixAppAction with two interfaces: PreferredLanguageSet is read
 * through type(), while PinotTrackable exposes a type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNavigateToNetflixAppAction {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotNavigateToNetflixAppAction",
      implements = listOf(
        PreferredLanguageSet.type(),
        PinotTrackable.type
      )
    )

    fun type(): ObjectType = typeValue
  }
}
