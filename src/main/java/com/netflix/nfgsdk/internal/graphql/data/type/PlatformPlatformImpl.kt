/*
 * Declares the GraphQL object type NGPFriendship_FriendshipAlreadyExistsError with no key fields
 * or interfaces. It is built once and returned by the type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents the friendship already exists error.
 */
class PlatformPlatformImpl {
  companion object {
    private val objectType = ObjectType(
      name = "NGPFriendship_FriendshipAlreadyExistsError",
      keyFields = emptyList(),
    )

    val type: ObjectType
      get() = objectType
  }
}
