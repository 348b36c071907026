/*
 * Builds the NGPLogoutOutcome union type once, with two members: the types from Esn.type() and
 * Device.objectType. type() returns that shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class MobileConnection {
  companion object {
    private val logoutOutcomeType: UnionType = UnionType("NGPLogoutOutcome",
        Esn.type(), Device.objectType)

    fun type(): UnionType = logoutOutcomeType
  }
}
