package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlatform {

  companion object {
    /**
     * No interfaces are listed. type() returns this shared instance.
     */
    private val definition = ObjectType(
      name = "NGPCreateGamingWebSocketAccessTokenSuccess",
    )

    fun type() : ObjectType = definition
  }
}
