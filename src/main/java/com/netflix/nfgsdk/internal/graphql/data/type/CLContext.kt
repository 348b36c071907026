/*
 * Declares one GraphQL object type for Apollo with no interfaces, exposed through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CLContext private constructor() {
  public companion object {
    public val type: ObjectType = ObjectType("NGPLimitsExceededError")
  }
}
