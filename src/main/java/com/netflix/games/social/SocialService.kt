package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile

/**
 * The game's social service: the signed-in player's friends and blocked players, players' presence, the social
 * panels and the game's event handlers. The game's SocialApi calls it under its own names (as
 * CompositeMetricsCollector), which hand on to the service's.
 */
interface SocialService {
    suspend fun getFriends(): NetflixResult<List<Profile>>

    suspend fun getBlockedPlayers(): NetflixResult<List<Profile>>

    suspend fun getPresence(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>>

    suspend fun sendFriendRequest(playerId: String): NetflixResult<String>

    suspend fun removeFriend(playerId: String): NetflixResult<String>

    suspend fun showBlockPlayerPanel(playerId: String)

    suspend fun showReportPlayerPanel(playerId: String)

    suspend fun showSocialPlayerPanel(playerId: String)

    fun addEventHandler(handler: SocialEventHandler)

    fun removeEventHandler(handler: SocialEventHandler)

    suspend fun fetchFriends() = getFriends()

    suspend fun fetchBlocks() = getBlockedPlayers()

    suspend fun fetchPresence(playerIds: List<String>) = getPresence(playerIds)

    suspend fun blockPlayer(playerId: String) = showBlockPlayerPanel(playerId)

    suspend fun reportPlayer(playerId: String) = showReportPlayerPanel(playerId)

    suspend fun showSocialActions(playerId: String) = showSocialPlayerPanel(playerId)

    fun addHandler(handler: SocialEventHandler) = addEventHandler(handler)

    fun removeHandler(handler: SocialEventHandler) = removeEventHandler(handler)
}
