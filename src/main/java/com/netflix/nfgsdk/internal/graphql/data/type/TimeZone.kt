package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class TimeZone {
  public companion object {
    /**
     * Single shared descriptor; type always returns this same instance.
     */
    private val ageGateType: ObjectType = ObjectType(
      name = "NGPPlayerAgeGate",
    )

    public fun type(): ObjectType = ageGateType
  }
}
