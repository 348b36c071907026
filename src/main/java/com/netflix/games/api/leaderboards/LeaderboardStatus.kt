package com.netflix.games.api.leaderboards

/**
 * The outcome of a leaderboard request. The request code also names it `games.api.leaderboard.StatusCode` and
 * `games.api.leaderboard.LeaderboardStatus`; those callers import this class.
 */
enum class LeaderboardStatus {
    OK,
    ERROR_UNKNOWN,
    ERROR_UNKNOWN_LEADERBOARD,
    ERROR_ENTRY_NOT_FOUND,
    ERROR_LEADERBOARD_NON_RECURRING,
    ERROR_VERSION_NOT_FOUND,
    ERROR_NETWORK,
    ERROR_INTERNAL,
}
