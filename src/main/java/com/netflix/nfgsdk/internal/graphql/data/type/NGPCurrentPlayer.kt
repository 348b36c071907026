/*
 * Declares the GraphQL object type NGPCurrentPlayer, which implements the single GameTermination
 * interface type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPCurrentPlayer {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPCurrentPlayer", implements = listOf(GameTermination.type))
  }
}
