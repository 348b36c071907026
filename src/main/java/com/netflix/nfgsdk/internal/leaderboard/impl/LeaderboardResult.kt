/*
 * Pairs a leaderboard source and cursor with a fetched page, which is null unless one is given.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.api.leaderboards.LeaderboardSource

data class LeaderboardResult(
    val source: LeaderboardSource,
    val cursor: String?,
    val page: LeaderboardPageImpl? = null,
) {
    override fun toString(): String = "putMetric(putMetric=$source, set=$cursor, getMetric=$page)"
}
