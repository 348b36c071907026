package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class GameplayStart {
  companion object {
    /**
     * Union with seven member types; GetPlayerIdentitiesRequest and GameplayStop both implement
     * the interface from Sysconf.interfaceType.
     */
    val type: UnionType = UnionType("NGPProgress_SaveSlotOutcome",
        GetPlayerAuthCodeError.type, PlayerStateEvent.type(),
        GetPlayerIdentitiesRequest.type, LeaderboardEventStarted.type(),
        SocialFriendshipStatusUpdated.type, GameplayStop.type,
        SocialActionSelected.type)
  }
}
