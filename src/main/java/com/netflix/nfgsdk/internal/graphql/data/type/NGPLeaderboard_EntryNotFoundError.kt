package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error returned when an operation is attempted with a leader board entry that does not match known leader board entries.
 */
public class NGPLeaderboard_EntryNotFoundError {
  public companion object {
    /**
     * No interfaces are declared. The name must match the schema's error type exactly.
     */
    public val type: ObjectType = ObjectType(name = "NGPLeaderboard_EntryNotFoundError")
  }
}
