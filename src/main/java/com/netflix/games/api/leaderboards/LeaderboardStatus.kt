package com.netflix.games.api.leaderboards

import com.netflix.mediaclient.StatusCode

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
    ;

    /**
     * The numeric code (the leaderboard error event logs it): the value of the platform StatusCode of the same
     * name, which holds every one of these names (the request code also calls this class StatusCode).
     */
    val code: Int get() = StatusCode.valueOf(name).getValue()
}
