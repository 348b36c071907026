/*
 * Declares one GraphQL interface type for Apollo under its schema name, reachable only through the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class BridgeMessage private constructor() {
  public companion object {
    public val type: InterfaceType = InterfaceType("PinotCalloutsEntityContainer")
  }
}
