package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A leaderboard entry (NGPLeaderboard_Entry), as StatEntryImpl reads it: its position and rank, the
 * stat value it ranks by and its player.
 */
data class StatEntry(
  val position: Int,
  val rank: Int,
  val statValue: Any,
  val player: Player,
) : Fragment.Data {
  /** The entry's player; its identity fields come from the IdentityFragment fragment. */
  data class Player(
    val typename: String,
    val session: IdentityFragment,
  )
}
