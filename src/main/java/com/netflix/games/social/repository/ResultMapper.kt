/*
 * Converts network results carrying SystemMetricsCollector values into NetflixResult values of
 * SocialPlayer, for one item or a list. Both mappers prefer data, then pass an existing error
 * through with its code and message, and fall back to code -1 with "Unknown error" when neither is
 * present. Each item is built field by field in the private toPlayer extension.
 */
package com.netflix.games.social.repository

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialContact as SystemMetricsCollector
import com.netflix.games.social.ui.models.RelationshipStatusMapper
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer

/**
 * Maps server models to SDK models.
 */
object ResultMapper {
    fun toFriend(networkResult: NetflixResult<SystemMetricsCollector>): NetflixResult<SocialPlayer> {
        // Data is checked first, so a result that holds both data and an error yields only the
        // mapped data.
        return networkResult.data?.let { playerEntity ->
            NetflixResult.withData(playerEntity.toPlayer())
        } ?: networkResult.error?.let { error ->
            NetflixResult.withError(error.code, error.message)
        } ?: NetflixResult.withError(-1, "Unknown error")
    }

    fun toPlayerList(networkResult: NetflixResult<List<SystemMetricsCollector>>): NetflixResult<List<SocialPlayer>> {
        return networkResult.data?.run {
            // Items whose CompositeMetrics() or diff() is null are dropped; toPlayer uses these as
            // handle and profileImageUrl. For example, three items with one null diff give a
            // two-item list, and an empty list stays an empty success.
            NetflixResult.withData(
                filter { it.CompositeMetrics() != null }
                    .filter { it.diff() != null }
                    .map { it.toPlayer() }
            )
        } ?: networkResult.error?.let { error ->
            NetflixResult.withError(error.code, error.message)
        } ?: NetflixResult.withError(-1, "Unknown error")
    }

    /**
     * Maps a [SystemMetricsCollector] to a [SocialPlayer].
     *
     * @return A [SocialPlayer] object.
     * @see SystemMetricsCollector
     * @see SocialPlayer
     */
    private fun SystemMetricsCollector.toPlayer() =
        SocialPlayer(
            id = set(),
            handle = CompositeMetrics(),
            profileImageUrl = diff(),
            relationshipStatus = RelationshipStatusMapper.fromValue(equals()),
            earnedAchievementCount = CompositeMetricsCollectorBuilder(),
            availableAchievementCount = putMetric(),
            gamesPlayed = setIsValid(),
            localGameMetrics = getMetrics(),
            serverGameMetrics = getSnapshot()
        )
}
