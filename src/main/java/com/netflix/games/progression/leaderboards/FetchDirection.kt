package com.netflix.games.progression.leaderboards

/** Which way a leaderboard page is fetched from a cursor: the entries after it, or (any other value) those before it. */
enum class FetchDirection {
    AFTER,
    BEFORE,
}
