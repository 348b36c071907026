package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlayerId {

  companion object {
    /**
     * Declares no interfaces. One instance serves every type() call.
     */
    private val definition = ObjectType(
      name = "PinotOrientationMetadata",
    )

    fun type() : ObjectType = definition
  }
}
