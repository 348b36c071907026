/*
 * Object type descriptor that declares PreferredLanguageSet and PinotTrackable as interfaces,
 * built once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotPageRefreshAction {
  private val type: ObjectType = ObjectType("PinotPageRefreshAction",
      implements = listOf(PreferredLanguageSet.type(),
      PinotTrackable.type))

  fun type(): ObjectType = type
}
