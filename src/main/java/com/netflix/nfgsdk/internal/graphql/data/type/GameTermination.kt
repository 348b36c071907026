/*
 * Declares the Apollo interface type Node, with no supertypes declared here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class GameTermination {
  companion object {
    val type: InterfaceType = InterfaceType("Node")
  }
}
