package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.notification.SocialNotificationData as SocialNotification
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.games.social.ui.models.SocialUpdate as SocialOperationRequest
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import kotlinx.coroutines.flow.Flow

/**
 * The social agent as the SDK's social UI and the game's social service call it: the signed-in player's social
 * lists (fetched, refreshed or followed as stored), the actions on a player, the online presence setting and the
 * in-game notifications.
 */
interface SocialUiAgent {
    suspend fun submitOperation(request: SocialOperationRequest): NetflixResult<SocialOperationResult>

    suspend fun sendFriendRequest(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun acceptFriendRequest(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun declineFriendRequest(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun cancelFriendRequest(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>>

    fun observeFriends(): Flow<List<SocialPlayer>>

    suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>>

    suspend fun refreshIncomingRequests()

    fun observeIncomingRequests(): Flow<List<SocialPlayer>>

    suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>>

    fun observeOutgoingRequests(): Flow<List<SocialPlayer>>

    suspend fun fetchRecentPlayers(): NetflixResult<List<SocialPlayer>>

    suspend fun refreshRecentPlayers()

    fun observeRecentPlayers(): Flow<List<SocialPlayer>>

    suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer>

    suspend fun fetchPlayerProfile(playerId: String): NetflixResult<SocialPlayer>

    suspend fun fetchPlayerDetails(playerId: String): NetflixResult<SocialPlayer>

    fun getCurrentProfileGuid(): String?

    /** The GAME_PRESENCE privacy setting held, or null before one is known. */
    fun getPresence(): Event?

    suspend fun fetchPresence(): NetflixResult<Event>

    suspend fun updatePresence(event: Event): NetflixResult<SocialOperationResult>

    suspend fun getNotifications(): List<SocialNotification>

    fun observeNotifications(): Flow<List<SocialNotification>>

    suspend fun markNotificationsNotified(notifications: List<SocialNotification>)
}
