package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Tracked {
  public companion object {
    /**
     * Single shared descriptor; type always returns this same instance.
     */
    private val trackedType: ObjectType = ObjectType(
      name = "NGPLeaderboard_RecurringState",
    )

    public fun type(): ObjectType = trackedType
  }
}
