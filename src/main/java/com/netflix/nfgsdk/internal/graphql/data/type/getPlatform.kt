package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlatform {

  companion object {
    /**
     * No interfaces are listed. CompositeMetrics() returns this shared instance.
     */
    private val definition = ObjectType(
      name = "NGPCreateGamingWebSocketAccessTokenSuccess",
    )

    fun CompositeMetrics() : ObjectType = definition
  }
}
