/*
 * Declares the Apollo object type NGPPlayerPrivacy_PlayerBlock, which implements the interface
 * held in AchievementEventStart.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GameSdkVersion {
  companion object {
    val type: ObjectType = ObjectType("NGPPlayerPrivacy_PlayerBlock", implements =
        listOf(AchievementEventStart.type))
  }
}
