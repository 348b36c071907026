/*
 * Declares one GraphQL object type without interfaces. The private constructor allows no
 * instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CloudSaveWriteRequest private constructor() {
  public companion object {
    public val type: ObjectType = ObjectType("NGPVendPlayerAuthorizationCodeError")
  }
}
