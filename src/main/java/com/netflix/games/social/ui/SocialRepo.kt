package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.SocialProfile
import kotlinx.coroutines.flow.Flow

/** The signed-in player's social data as the SDK's screens read it (the menu's counts and visibility setting). */
interface SocialRepo {
    /** The number of pending incoming invitations, as it changes. */
    fun getInvitesCount(): Flow<Int>

    /** The signed-in player's friends as stored, as they change. */
    fun getFriends(): Flow<List<SocialProfile>>

    /** The number of friends who are online, as it changes. */
    fun getAvailableFriendsCount(): Flow<Int>

    /** The online visibility setting held here, or null before one is known. */
    suspend fun getOnlineVisibilitySetting(): OnlineVisibilitySetting?

    /** Reads the online visibility setting from the server. */
    suspend fun fetchOnlineVisibilitySetting(): NetflixResult<OnlineVisibilitySetting>

    /** Sends [setting] to the server; once accepted it is the one held here. */
    suspend fun updateOnlineVisibilitySetting(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult>

    /** The player whose game handle is [handle]. */
    suspend fun findPlayer(handle: String): NetflixResult<SocialProfile>

    /** The players the signed-in player has blocked, as stored, as they change. */
    fun getBlockedPlayers(): Flow<List<SocialProfile>>

    /** Lifts the block on [playerId], on the server and then in the stored lists. */
    suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun refreshBlockedPlayers()

    suspend fun refreshFriends()

    suspend fun refreshInvites()

    /** The player [playerId] with their details, from the server. */
    suspend fun getPlayerDetail(playerId: String): NetflixResult<SocialProfile>

    /** The actions on a player: each is sent to the server and, once accepted, kept in the stored lists. */
    suspend fun sendFriendInvite(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun acceptInvite(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun declineInvite(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult>

    suspend fun reportPlayer(player: PlayerReport): NetflixResult<SocialOperationResult>
}
