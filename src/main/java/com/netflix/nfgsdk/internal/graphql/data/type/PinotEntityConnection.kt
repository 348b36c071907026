/*
 * Declares the GraphQL object type PinotEntityConnection, with no implemented interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEntityConnection {
  public companion object {
    public val type: ObjectType = ObjectType(name = "PinotEntityConnection")
  }
}
