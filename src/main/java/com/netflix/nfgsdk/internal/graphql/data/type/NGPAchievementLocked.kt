/*
 * Wraps the schema object NGPAchievement_Locked; the schema name keeps the underscore the class
 * name drops.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAchievementLocked {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "NGPAchievement_Locked"
    )

    fun type(): ObjectType = typeValue
  }
}
