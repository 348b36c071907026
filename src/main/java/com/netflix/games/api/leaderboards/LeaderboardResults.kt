package com.netflix.games.api.leaderboards

import com.netflix.games.api.leaderboard.result.LeaderboardPageResult

/** The request classes' names for the leaderboard results. */
object LeaderboardResults {
    typealias EntriesResult = LeaderboardPageResult
}
