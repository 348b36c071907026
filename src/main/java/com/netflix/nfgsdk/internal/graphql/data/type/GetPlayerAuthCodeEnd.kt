/*
 * Declares the Apollo union NGPProgress_FetchSlotOutcome. Each of its values is one of the three
 * listed object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class GetPlayerAuthCodeEnd {
  companion object {
    val type: UnionType = UnionType("NGPProgress_FetchSlotOutcome",
        LeaderboardEventCompleted.type(), LeaderboardEventStarted.type(),
        SocialActionSelected.type)
  }
}
