/*
 * Declares the Apollo object type NGPPlayer, which implements only the GameTermination descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Severed {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPPlayer",
          implements = listOf(GameTermination.type)
        )
  }
}
