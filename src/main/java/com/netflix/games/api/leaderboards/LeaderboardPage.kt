package com.netflix.games.api.leaderboards

/** A page of a leaderboard's entries, with the cursors that page back from its start and on from its end. */
interface LeaderboardPage {
    fun startCursor(): String?

    fun endCursor(): String?

    fun entries(): List<LeaderboardEntry>
}
