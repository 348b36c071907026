/*
 * Declares the GraphQL object type PinotTallPanelEntityTreatment with no key fields, implementing
 * only the interface type returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class PlayerAccessInfo {
  companion object {
    private val objectType = ObjectType(
      name = "PinotTallPanelEntityTreatment",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(ProfileResult.type()),
    )

    val type: ObjectType
      get() = objectType
  }
}
