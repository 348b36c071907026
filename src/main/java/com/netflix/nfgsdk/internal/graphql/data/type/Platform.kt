/*
 * Declares the GraphQL object type NGPAuthenticatedUser with no key fields, implementing the
 * single interface type given by GameTermination, and returns it through the type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class Platform {
  companion object {
    private val objectType = ObjectType(
      name = "NGPAuthenticatedUser",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(GameTermination.type),
    )

    val type: ObjectType
      get() = objectType
  }
}
