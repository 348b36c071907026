package com.netflix.games.api.leaderboard.result

import com.netflix.games.api.leaderboards.LeaderboardPage
import com.netflix.games.api.leaderboards.LeaderboardStatus

/**
 * A page of a leaderboard's entries (null unless [status] is OK) and the request id of the response it came
 * from. LeaderboardEntriesRequest names it EntriesResult and imports it under that name.
 */
data class LeaderboardPageResult(
    val page: LeaderboardPage?,
    val status: LeaderboardStatus,
    val requestId: String?,
)
