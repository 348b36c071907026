/*
 * Declares Video as an InterfaceType, not an ObjectType, returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class Video {
  companion object {
    private val typeValue: InterfaceType = InterfaceType(
      name = "Video"
    )

    fun type(): InterfaceType = typeValue
  }
}
