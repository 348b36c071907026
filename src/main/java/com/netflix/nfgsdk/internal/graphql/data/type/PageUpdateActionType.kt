/*
 * Defines the Apollo ObjectType PinotPageUpdateAction, implementing PreferredLanguageSet and
 * PinotTrackable, the same pair as MessagingNavigateToCollectionActionType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PageUpdateActionType {
  private val type = ObjectType(name = "PinotPageUpdateAction",
      implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type)
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = PageUpdateActionType.type()
  }
}
