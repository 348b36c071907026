package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents the result of removing a player block.
 */
class Operation {
  companion object {
    /**
     * Empty keyFields means no field is declared as this object's cache key.
     */
    private val objectType = ObjectType(
      name = "NGPPlayerPrivacy_RemovePlayerBlockSuccess",
      keyFields = emptyList(),
    )

    val type: ObjectType
      get() = objectType
  }
}
