/*
 * Declares the GraphQL object type UPIHandle, without any implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class UPIHandle {
  public companion object {
    public val type: ObjectType = ObjectType(name = "UPIHandle")
  }
}
