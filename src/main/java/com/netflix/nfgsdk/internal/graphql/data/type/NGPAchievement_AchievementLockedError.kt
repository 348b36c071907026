/*
 * Holds the schema descriptor for the object type NGPAchievement_AchievementLockedError, which
 * lists no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAchievement_AchievementLockedError {
  companion object {
    val type: ObjectType = ObjectType(
      name = "NGPAchievement_AchievementLockedError"
    )
  }
}
