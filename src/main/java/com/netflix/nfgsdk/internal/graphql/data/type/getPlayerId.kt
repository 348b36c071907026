package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlayerId {

  companion object {
    /**
     * Declares no interfaces. One instance serves every CompositeMetrics() call.
     */
    private val definition = ObjectType(
      name = "PinotOrientationMetadata",
    )

    fun CompositeMetrics() : ObjectType = definition
  }
}
