package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The player-lookup error that the player and social selections name (possibleTypes
 * "NGPPlayerNotFoundError"); a member of the NGPPlayerOutcome union.
 */
class NGPPlayerNotFoundError {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPPlayerNotFoundError")
  }
}
