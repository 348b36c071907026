/*
 * Exposes one shared ObjectType naming a GraphQL object type and listing the three interface types
 * it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialApiType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotEntityAddToRemindersAction",
          implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type, PinotUnifiedEntityAction.type)
        )
  }
}
