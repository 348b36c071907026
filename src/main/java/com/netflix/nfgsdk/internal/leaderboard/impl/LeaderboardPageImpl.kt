/*
 * One page of leaderboard entries and its cursors, exposed through LeaderboardPage accessors.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.api.leaderboards.LeaderboardEntry
import com.netflix.games.api.leaderboards.LeaderboardPage

data class LeaderboardPageImpl(
    private val startCursor: String?,
    private val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    private val leaderboardEntries: List<LeaderboardEntry>,
) : LeaderboardPage {

    override fun startCursor(): String? = startCursor

    override fun endCursor(): String? = endCursor

    /**
     * Returns the same list that was passed in, not a copy.
     */
    override fun entries(): List<LeaderboardEntry> = leaderboardEntries
}
