/*
 * Describes the GraphQL union NGPLeaderboard_Outcome, whose members are the four types passed in;
 * type returns this single shared descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class TimingEvent {
  public companion object {
    private val unionType: UnionType = UnionType("NGPLeaderboard_Outcome",
          NetlixAppState.type, TraceEventFormatTypeX.type(), SampleEvent.type,
          NGPLeaderboard_VersionNotFoundError.type
        )

    public fun type(): UnionType = unionType
  }
}
