/*
 * Object type descriptor that implements PreferredLanguageSet and PinotTrackable, built once and
 * returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotNavigateToMyListTabAction {
  private val type: ObjectType = ObjectType("PinotNavigateToMyListTabAction",
      implements = listOf(PreferredLanguageSet.type(),
      PinotTrackable.type))

  fun type(): ObjectType = type
}
