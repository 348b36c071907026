package com.netflix.games.social.ui.repo

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.BlockedPlayersRequest
import com.netflix.games.social.network.FriendsFetcher
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.players.UnblockPlayerRequestStep
import com.netflix.games.social.ui.players.UnblockPlayerStep
import com.netflix.games.social.network.PlayerByHandleRequest
import com.netflix.games.social.network.SettingEventRequest
import com.netflix.games.social.network.SnapshotFetcher
import com.netflix.games.social.network.SystemMetricsFetcher as IncomingInvitesFetcher
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.PresenceState
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.network.ReportPlayerRequest
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.games.social.repository.SocialResultMapper
import java.util.Locale
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.netflix.nfgsdk.internal.graphql.data.type.Event

/**
 * The signed-in player's social data over the platform's agents ([registry]): friends and incoming invitations are
 * fetched through the platform's GraphQL client and kept in the social database ([databaseManager]), whose lists the
 * counts follow; the online visibility setting is the server's GAME_PRESENCE privacy setting.
 */
class StoredSocialRepo(
    val registry: AgentRegistry,
    private val databaseManager: SocialDatabaseManager,
) : SocialRepo {
    @Volatile
    private var onlineVisibilitySetting: OnlineVisibilitySetting? = null

    private val userAgent: UserAgent?
        get() = registry.findAgent(UserAgent::class.java)

    private val graphQlClient
        get() = checkNotNull(registry.findAgent(MetricsAgent::class.java)?.getGraphQlClient()) { "PLATFORM_NOT_INITIALIZED" }

    /** The stored players of [relationship] for the current player; none while nobody is signed in. */
    private fun players(relationship: SocialRelationship) =
        userAgent?.getCurrentPlayerId()?.let { databaseManager.getSocialPlayersFlow(it, relationship) } ?: flowOf(emptyList())

    override fun getInvitesCount(): Flow<Int> = players(SocialRelationship.INCOMING_INVITE).map { it.size }

    override fun getFriends() = players(SocialRelationship.CONNECTED)

    override fun getBlockedPlayers() = players(SocialRelationship.BLOCKED)

    override fun getAvailableFriendsCount(): Flow<Int> =
        players(SocialRelationship.CONNECTED).map { friends -> friends.count { it.presence == PresenceState.Available } }

    override suspend fun getOnlineVisibilitySetting(): OnlineVisibilitySetting? = onlineVisibilitySetting

    /** The GAME_PRESENCE setting, kept once read; a failed read keeps the one held and gives its error (-1 without one). */
    override suspend fun fetchOnlineVisibilitySetting(): NetflixResult<OnlineVisibilitySetting> {
        val result = SnapshotFetcher(graphQlClient).fetch()
        result.data?.firstOrNull { it?.id == GAME_PRESENCE }?.let { OnlineVisibilitySetting.fromEvent(it.scope) }?.let {
            onlineVisibilitySetting = it
            return NetflixResult.withData(it)
        }
        result.error?.let { return NetflixResult.withError(it) }
        return NetflixResult.withError(-1)
    }

    /** Sends the GAME_PRESENCE setting; only when the server accepts it is it held, a refusal keeps the one held. */
    override suspend fun updateOnlineVisibilitySetting(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> {
        val scope = when (setting) {
            OnlineVisibilitySetting.ONLY_YOU -> Event.YOU
            OnlineVisibilitySetting.ONLY_FRIENDS -> Event.FRIENDS
        }
        return SettingEventRequest(graphQlClient, GAME_PRESENCE, scope).execute().also {
            if (it.error == null) onlineVisibilitySetting = setting
        }
    }

    override suspend fun findPlayer(handle: String): NetflixResult<SocialProfile> =
        SocialResultMapper.toPlayerResult(PlayerByHandleRequest(graphQlClient, handle, Locale.getDefault().toLanguageTag()).fetchPlayer())

    /** Stores the server's friends list; without a signed-in player, or when the fetch fails, the stored list stays. */
    override suspend fun refreshFriends() {
        val agent = userAgent ?: return
        val playerId = agent.getCurrentPlayerId() ?: return
        val profileGuid = agent.getCurrentProfileGuid() ?: return
        // The fetcher sends no session token, so it is given none.
        FriendsFetcher(graphQlClient, profileGuid, playerId, "").fetchFriends().data?.let {
            databaseManager.insertServerList(playerId, it, SocialRelationship.CONNECTED)
        }
    }

    /** Stores the server's blocked players; as [refreshFriends], a failure keeps the stored list. */
    override suspend fun refreshBlockedPlayers() {
        val playerId = userAgent?.getCurrentPlayerId() ?: return
        BlockedPlayersRequest(graphQlClient, playerId, "").fetchSystemMetrics().data?.let {
            databaseManager.insertServerList(playerId, it, SocialRelationship.BLOCKED)
        }
    }

    /** Once the server has lifted the block, the stored player is no longer blocked; a refusal changes nothing stored. */
    override suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult> =
        UnblockPlayerRequestStep()(graphQlClient, playerId).also { result ->
            val current = userAgent?.getCurrentPlayerId()
            if (result.data != null && current != null) {
                databaseManager.getSocialPlayerEntry(current, playerId)?.let { UnblockPlayerStep()(databaseManager, it) }
            }
        }

    /** Stores the server's incoming invitations; as [refreshFriends], a failure keeps the stored list. */
    override suspend fun refreshInvites() {
        val playerId = userAgent?.getCurrentPlayerId() ?: return
        IncomingInvitesFetcher(graphQlClient, playerId).fetch().data?.let {
            databaseManager.insertServerList(playerId, it, SocialRelationship.INCOMING_INVITE)
        }
    }

    /** The social agent: it sends the actions on a player and keeps their outcome in the stored lists. */
    private val socialAgent
        get() = checkNotNull(registry.findAgent(GameFeaturesAgent::class.java)) { "PLATFORM_NOT_INITIALIZED" }.socialUiAgent()

    override suspend fun getPlayerDetail(playerId: String) = socialAgent.fetchPlayerDetails(playerId)

    override suspend fun sendFriendInvite(playerId: String) = socialAgent.sendFriendRequest(playerId)

    override suspend fun acceptInvite(playerId: String) = socialAgent.acceptFriendRequest(playerId)

    override suspend fun declineInvite(playerId: String) = socialAgent.declineFriendRequest(playerId)

    override suspend fun removeFriend(playerId: String) = socialAgent.removeFriend(playerId)

    override suspend fun blockPlayer(playerId: String) = socialAgent.blockPlayer(playerId)

    override suspend fun reportPlayer(player: PlayerReport) = ReportPlayerRequest(graphQlClient, player, null).execute()

    private companion object {
        const val GAME_PRESENCE = "GAME_PRESENCE"
    }
}
