/*
 * Declares the GraphQL object type TestAllocation, with no implemented interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class TestAllocation {
  public companion object {
    public val type: ObjectType = ObjectType(name = "TestAllocation")
  }
}
