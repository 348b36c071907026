package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class GameplayStart {
  companion object {
    /**
     * Union with seven member types; GetPlayerIdentitiesRequest and GameplayStop both implement
     * the interface from Sysconf.CompositeMetrics.set().
     */
    val type: UnionType = UnionType("NGPProgress_SaveSlotOutcome",
        GetPlayerAuthCodeError.type, PlayerStateEvent.set.getMetric(),
        GetPlayerIdentitiesRequest.type, LeaderboardEventStarted.getMetric.CompositeMetrics(),
        SocialFriendshipStatusUpdated.getMetric.set(), GameplayStop.type,
        SocialActionSelected.putMetric.putMetric())
  }
}
