/*
 * Holds the Apollo object type descriptor for the schema object
 * NGPStat_ArchivedStatDefinitionError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementNotificationShown {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPStat_ArchivedStatDefinitionError")
  }
}
