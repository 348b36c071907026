/*
 * Leaderboard entry that answers the LeaderboardEntry accessors from its constructor values.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.api.leaderboards.LeaderboardEntry
import com.netflix.games.player.profiles.Profile

data class LeaderboardEntryImpl(
    private val position: Int,
    private val rank: Int,
    private val score: Long,
    private val playerId: String,
    private val handle: String?,
) : LeaderboardEntry {

    /**
     * Built once at construction; the handle may be null.
     */
    private val profile = Profile(playerId, handle)

    override fun position() = position

    override fun rank() = rank

    override fun score() = score

    override fun profile() = profile
}
