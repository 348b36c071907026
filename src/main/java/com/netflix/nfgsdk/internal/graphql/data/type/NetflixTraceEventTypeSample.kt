/*
 * Declares the schema metadata for the object type NGPFriendship_SentInvitation, which implements
 * the interface from AchievementEventStart.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixTraceEventTypeSample {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPFriendship_SentInvitation",
        implements = listOf(AchievementEventStart.type)
    )
  }
}
