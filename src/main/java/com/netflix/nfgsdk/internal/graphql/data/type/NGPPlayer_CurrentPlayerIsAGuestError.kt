package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error returned when a player-specific operation is performed on the current player when the request comes from a guest player.
 */
public class NGPPlayer_CurrentPlayerIsAGuestError {
  public companion object {
    /**
     * No interfaces are declared. The name must match the schema's error type exactly.
     */
    public val type: ObjectType = ObjectType(name = "NGPPlayer_CurrentPlayerIsAGuestError")
  }
}
