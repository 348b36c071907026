/*
 * Answers LeaderboardInfo's name and count from constructor values; the name may be null.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.api.leaderboards.LeaderboardInfo

data class LeaderboardInfoImpl(
    private val leaderboardName: String?,
    private val count: Int,
    private val nextStartDate: String?,
    private val startDate: String?,
) : LeaderboardInfo {

    override fun leaderboardName() = leaderboardName

    override fun count() = count
}
