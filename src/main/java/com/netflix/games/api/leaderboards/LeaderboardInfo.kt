package com.netflix.games.api.leaderboards

/** A leaderboard's name and how many players have an entry in it. */
interface LeaderboardInfo {
    fun leaderboardName(): String?

    fun count(): Int
}
