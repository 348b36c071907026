package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error returned when an operation is attempted with an achievement that does not seem to match a known achievement for the current game.
 */
public class NGPAchievement_UnknownAchievementError {
  public companion object {
    /**
     * No interfaces are declared. The name must match the schema type so responses map to it.
     */
    public val type: ObjectType = ObjectType(name = "NGPAchievement_UnknownAchievementError")
  }
}
