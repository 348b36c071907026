/*
 * Declares the NGPAchievement_ArchivedAchievementError object type with no implemented interfaces,
 * exposed as one shared instance through both type and Types.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGPAchievement_ArchivedAchievementError {
  val type: ObjectType = ObjectType(
    name = "NGPAchievement_ArchivedAchievementError"
  )

  object Types {
    fun type(): ObjectType = NGPAchievement_ArchivedAchievementError.type
  }
}
