/*
 * Declares the GraphQL object type PinotNavigateToAppStoreAction once in the companion, with no
 * key fields and the two interface types given by PreferredLanguageSet and PinotTrackable.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class NotificationsApi {
  companion object {
    private val objectType = ObjectType(
      name = "PinotNavigateToAppStoreAction",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(
        PreferredLanguageSet.type(),
        PinotTrackable.type,
      ),
    )

    val type: ObjectType
      get() = objectType
  }
}
