/*
 * Declares one GraphQL object type without interfaces, reached only through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Closed private constructor() {
  public companion object {
    public val type: ObjectType = ObjectType("NGPPlayer_ClaimGuestError")
  }
}
