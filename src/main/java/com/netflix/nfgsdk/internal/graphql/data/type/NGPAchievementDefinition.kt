/*
 * Wraps the schema object NGPAchievement_Definition; the Kotlin class name drops the underscore
 * but the schema name keeps it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAchievementDefinition {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "NGPAchievement_Definition"
    )

    fun type(): ObjectType = typeValue
  }
}
