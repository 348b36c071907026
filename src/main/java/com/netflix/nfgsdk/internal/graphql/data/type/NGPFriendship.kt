/*
 * Declares the NGPFriendship object type, which implements two interfaces: AchievementEventStart
 * and AchievementShowNotification.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPFriendship {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPFriendship", implements = listOf(AchievementEventStart.type, AchievementShowNotification.type))
  }
}
