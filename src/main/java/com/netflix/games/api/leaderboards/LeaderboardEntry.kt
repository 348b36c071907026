package com.netflix.games.api.leaderboards

import com.netflix.games.player.profiles.Profile

/** One player's entry of a leaderboard: where it stands, its rank (equal scores share one), its score and its player. */
interface LeaderboardEntry {
    fun position(): Int

    fun rank(): Int

    fun score(): Long

    fun profile(): Profile
}
