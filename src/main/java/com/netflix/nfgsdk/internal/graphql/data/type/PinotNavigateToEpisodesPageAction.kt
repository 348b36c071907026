/*
 * Declares the PinotNavigateToEpisodesPageAction object type, which implements three types: the
 * one from PreferredLanguageSet.type() plus PinotTrackable and PinotUnifiedEntityAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotNavigateToEpisodesPageAction {
  val type: ObjectType = ObjectType(
    name = "PinotNavigateToEpisodesPageAction",
    implements = listOf(PreferredLanguageSet.type(),
        PinotTrackable.type, PinotUnifiedEntityAction.type,)
  )

  object Types {
    fun type(): ObjectType = PinotNavigateToEpisodesPageAction.type
  }
}
