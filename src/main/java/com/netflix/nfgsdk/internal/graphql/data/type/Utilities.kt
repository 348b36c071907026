package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class Utilities {
  public companion object {
    /**
     * Single shared descriptor; type always returns this same instance.
     */
    private val interfaceType: InterfaceType = InterfaceType(
      name = "Advisory",
    )

    public fun type(): InterfaceType = interfaceType
  }
}
