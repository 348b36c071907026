/*
 * Defines the Apollo ObjectType PinotMessagingNavigateToCollectionAction as implementing
 * PreferredLanguageSet and PinotTrackable; those are read once when this object initializes, and
 * type() returns the cached result.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object MessagingNavigateToCollectionActionType {
  private val type = ObjectType(name = "PinotMessagingNavigateToCollectionAction",
      implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type)
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = MessagingNavigateToCollectionActionType.type()
  }
}
