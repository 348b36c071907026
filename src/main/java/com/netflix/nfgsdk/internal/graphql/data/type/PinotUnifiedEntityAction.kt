/*
 * Names the PinotUnifiedEntityAction GraphQL interface type for Apollo's generated code.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotUnifiedEntityAction {
  companion object {
    val type: InterfaceType = InterfaceType("PinotUnifiedEntityAction")
  }
}
