package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class TraceEventFormatTypeX {
  public companion object {
    /**
     * Single shared descriptor; type always returns this same instance.
     */
    private val notFoundErrorType: ObjectType = ObjectType(
      name = "NGPLeaderboard_NotFoundError",
    )

    public fun type(): ObjectType = notFoundErrorType
  }
}
