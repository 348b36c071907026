/*
 * Declares the GraphQL object type PinotAddToListButton with no key fields and no interfaces,
 * returned by the type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessCheck {
  companion object {
    private val objectType = ObjectType(
      name = "PinotAddToListButton",
      keyFields = emptyList(),
    )

    val type: ObjectType
      get() = objectType
  }
}
