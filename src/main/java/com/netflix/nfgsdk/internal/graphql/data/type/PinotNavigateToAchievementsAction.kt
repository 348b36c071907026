/*
 * Object type descriptor that lists two interfaces, PreferredLanguageSet and PinotTrackable, built
 * once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotNavigateToAchievementsAction {
  private val type: ObjectType = ObjectType("PinotNavigateToAchievementsAction",
      implements = listOf(PreferredLanguageSet.type(),
      PinotTrackable.type))

  fun type(): ObjectType = type
}
