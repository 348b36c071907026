package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class TimingEventArgs {
  public companion object {
    /**
     * Single shared descriptor; type always returns this same instance.
     */
    private val limitsType: ObjectType = ObjectType(
      name = "NGPLimits",
    )

    public fun type(): ObjectType = limitsType
  }
}
