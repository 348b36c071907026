/*
 * Declares the Apollo union NGPProgress_DeleteSlotOutcome. A value of this union is one of the
 * four listed object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class GameHeartbeat {
  companion object {
    val type: UnionType = UnionType("NGPProgress_DeleteSlotOutcome",
        GetPlayerAuthCode.type, LeaderboardEventStarted.type(),
        GetPlayerIdentitiesRequest.type, SocialActionSelected.type)
  }
}
