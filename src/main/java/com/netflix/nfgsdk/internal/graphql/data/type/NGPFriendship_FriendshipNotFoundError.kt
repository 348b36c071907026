package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The error of removing a friend that is none, as the remove-friend adapter and selections name it; a
 * member of the NGPFriendship_RemoveFriendOutcome union.
 */
class NGPFriendship_FriendshipNotFoundError {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPFriendship_FriendshipNotFoundError")
  }
}
