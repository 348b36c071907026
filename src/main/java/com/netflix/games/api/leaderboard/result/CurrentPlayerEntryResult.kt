package com.netflix.games.api.leaderboard.result

import com.netflix.games.api.leaderboards.LeaderboardEntry
import com.netflix.games.api.leaderboards.LeaderboardStatus

/** The signed-in player's entry of a leaderboard (null unless [status] is OK) and the response's request id. */
data class CurrentPlayerEntryResult(
    val entry: LeaderboardEntry?,
    val status: LeaderboardStatus,
    val requestId: String,
)
