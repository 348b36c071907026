/*
 * Holds the Apollo object type descriptor for the schema object NGPStat_StatValueSuccess.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementNotificationSelected {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPStat_StatValueSuccess")
  }
}
