package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * GraphQL object type for an achievement.
 */
class AchievementType {
    companion object {
        /**
         * The name is the schema type name, not the Kotlin class name.
         */
        val type: ObjectType = ObjectType(
            name = "NGPAchievement"
        )
    }
}
