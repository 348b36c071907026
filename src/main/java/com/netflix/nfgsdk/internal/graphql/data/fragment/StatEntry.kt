/*
 * Holds one leaderboard row as a fragment: its position and rank, a stat value of any type, and
 * the player, carried as a typename and an IdentityFragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class StatEntry(
  public val position: Int,
  public val rank: Int,
  public val statValue: Any,
  public val player: Player,
) : Fragment.Data {
  /**
   * Replaces the data-class default, so the printed text names the row LeaderboardEntry rather
   * than StatEntry.
   */
  public override fun toString(): String =
      "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

  public data class Player(
    public val typename: String,
    public val session: IdentityFragment,
  ) {
    public override fun toString(): String =
        "diff(diff=$typename, getMetric=$session)"
  }
}
