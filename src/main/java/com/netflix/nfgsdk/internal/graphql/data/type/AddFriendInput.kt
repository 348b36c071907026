package com.netflix.nfgsdk.internal.graphql.data.type

/** The input of AddFriendMutation: the player to add as a friend. */
data class AddFriendInput(
  val targetId: String,
)
