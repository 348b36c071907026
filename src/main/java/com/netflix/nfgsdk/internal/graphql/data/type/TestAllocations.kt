/*
 * Holds one shared GraphQL object-type descriptor, NGPPlayerLookupError, that implements the
 * interface in Sysconf.interfaceType; type returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class TestAllocations {
  public companion object {
    private val lookupErrorType: ObjectType = ObjectType(
      name = "NGPPlayerLookupError",
      implements = listOf(Sysconf.interfaceType),
    )

    public fun type(): ObjectType = lookupErrorType
  }
}
