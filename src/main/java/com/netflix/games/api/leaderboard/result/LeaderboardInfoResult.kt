package com.netflix.games.api.leaderboard.result

import com.netflix.games.api.leaderboards.LeaderboardInfo
import com.netflix.games.api.leaderboards.LeaderboardStatus

/** A leaderboard's info (null unless [status] is OK) and the request id of the response it came from. */
data class LeaderboardInfoResult(
    val info: LeaderboardInfo?,
    val status: LeaderboardStatus,
    val requestId: String?,
)
