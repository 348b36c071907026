/*
 * Declares the NGPFriendship_ReceivedInvitation object type, which implements the same two
 * interfaces as NGPFriendship.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPFriendship_ReceivedInvitation {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPFriendship_ReceivedInvitation", implements = listOf(AchievementEventStart.type, AchievementShowNotification.type))
  }
}
