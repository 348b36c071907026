/*
 * Exposes one ObjectType named GamePlayFeatures, built once in the companion and returned by
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GamePlayFeatures {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "GamePlayFeatures"
    )

    fun type(): ObjectType = typeValue
  }
}
