/*
 * Exposes one ObjectType named GameModerationResponse, built once in the companion and returned by
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GameModerationResponse {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "GameModerationResponse"
    )

    fun type(): ObjectType = typeValue
  }
}
