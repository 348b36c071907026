package com.netflix.games.api.leaderboards

/** Which occurrence of a leaderboard a result was read from: the current one or the one before it. */
enum class LeaderboardSource {
    CURRENT,
    PREVIOUS_OCCURRENCE,
}
