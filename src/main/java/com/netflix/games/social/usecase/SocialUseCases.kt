package com.netflix.games.social.usecase

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.core.GamesEnvironment
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialContact
import com.netflix.games.social.network.StatefulSocialNetwork
import com.netflix.games.social.operations.ConnectedFriendsRepository
import com.netflix.games.social.operations.NotificationAcknowledger
import com.netflix.games.social.repository.BlockedPlayersRepository
import com.netflix.games.social.repository.FriendsRepository
import com.netflix.games.social.repository.IncomingInvitesRepository
import com.netflix.games.social.repository.SocialResultMapper
import com.netflix.games.social.repository.SuggestedFriendsRepository
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.storage.CloudSaveStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

// The social agent's jobs on the signed-in player's social lists, each over the repository that keeps that list in
// the social database: fetch (from the server, stored, then given), refresh (stored only) and observe (as stored).

/** The stored players of [relationship] for the current player, as they change; none without one. */
private fun stored(userAgent: UserAgent?, db: SocialDatabaseManager, relationship: SocialRelationship): Flow<List<SocialProfile>> =
    userAgent?.getCurrentPlayerId()?.let { db.getSocialPlayersFlow(it, relationship) } ?: flowOf(emptyList())

/** Fetches a list for the current player and stores it as [relationship]; -3 without a current player. */
private suspend fun fetchList(
    userAgent: UserAgent?,
    db: SocialDatabaseManager,
    relationship: SocialRelationship,
    fetch: suspend (String) -> NetflixResult<List<SocialContact>>,
): NetflixResult<List<SocialProfile>> {
    val playerId = userAgent?.getCurrentPlayerId() ?: return NetflixResult.withError(-3, "Profile ucid not found")
    val result = fetch(playerId)
    // Stored off the main thread, as the repositories store what they fetch (Room refuses the main thread).
    result.data?.let { withContext(Dispatchers.IO) { db.insertServerList(playerId, it, relationship) } }
    return SocialResultMapper.toPlayerListResult(result)
}

/** The friends (ConnectedFriendsRepository); the friends request carries no session token. */
class FriendsUseCase(
    context: Context,
    userAgent: UserAgent?,
    db: SocialDatabaseManager,
    network: StatefulSocialNetwork,
    storage: CloudSaveStorage,
    environment: GamesEnvironment,
) {
    private val repository = ConnectedFriendsRepository(context, userAgent, db, network, "", environment)

    suspend fun fetch() = repository.fetchFriendsResult()

    suspend fun refresh() = repository.refreshConnectedFriends()

    fun observe() = repository.connectedFriendsFlow()
}

/** The invitations the player received (IncomingInvitesRepository); a refresh with the feature off keeps the stored ones. */
class IncomingRequestsUseCase(
    context: Context,
    userAgent: UserAgent?,
    db: SocialDatabaseManager,
    network: StatefulSocialNetwork,
    environment: GamesEnvironment,
) {
    private val repository = IncomingInvitesRepository(context, userAgent, db, network, environment)

    suspend fun fetch() = repository.getIncomingInvites()

    suspend fun refresh() = repository.refreshIncomingInvites()

    fun observe() = repository.incomingInvitesFlow()
}

/** The invitations the player sent (OutgoingInviteSync). */
class OutgoingRequestsUseCase(
    private val userAgent: UserAgent?,
    private val db: SocialDatabaseManager,
    private val network: StatefulSocialNetwork,
    private val environment: GamesEnvironment,
) {
    suspend fun fetch() = fetchList(userAgent, db, SocialRelationship.OUTGOING_INVITE) { network.fetchOutgoingInvites(it) }

    suspend fun refresh() {
        if (environment.isEnabled()) fetch()
    }

    fun observe() = stored(userAgent, db, SocialRelationship.OUTGOING_INVITE)
}

/** The players the server suggests from the games played (SuggestedFriendsRepository). */
class RecentPlayersUseCase(
    context: Context,
    userAgent: UserAgent?,
    db: SocialDatabaseManager,
    network: StatefulSocialNetwork,
    storage: CloudSaveStorage,
    private val environment: GamesEnvironment,
) {
    private val repository = SuggestedFriendsRepository(userAgent, db, network, environment)

    suspend fun fetch() = repository.suggestedFriends()

    suspend fun refresh() {
        if (environment.isEnabled()) repository.suggestedFriends()
    }

    fun observe() = repository.suggestedFlow()
}

/** The players the player blocked (BlockedPlayersRepository). */
class BlockedPlayersUseCase(
    context: Context,
    userAgent: UserAgent?,
    db: SocialDatabaseManager,
    network: StatefulSocialNetwork,
    environment: GamesEnvironment,
) {
    private val repository = BlockedPlayersRepository(context, userAgent, db, network, "", environment)

    suspend fun fetch() = repository.blockedPlayers()

    suspend fun refresh() = repository.refreshBlocked()

    fun observe() = repository.blockedPlayersFlow()
}

/** One player as the signed-in player sees them, fetched by id and stored; -3 without a current player. */
class PlayerRefreshUseCase(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val db: SocialDatabaseManager,
    private val network: StatefulSocialNetwork,
) {
    suspend fun fetch(playerId: String): NetflixResult<SocialProfile> {
        val current = userAgent?.getCurrentPlayerId() ?: return NetflixResult.withError(-3, "Profile ucid not found")
        val result = network.set(current, playerId)
        result.data?.let { withContext(Dispatchers.IO) { db.insertServerEntry(it) } }
        return SocialResultMapper.toPlayerResult(result)
    }
}

/** A player's profile: the player fetched by id and stored (FriendsRepository); -3 without a current player. */
class PlayerProfileUseCase(
    context: Context,
    userAgent: UserAgent?,
    db: SocialDatabaseManager,
    network: StatefulSocialNetwork,
    environment: GamesEnvironment,
) {
    private val repository = FriendsRepository(context, userAgent, db, network)

    suspend fun fetch(playerId: String) = repository.fetchFriend(playerId)
}

/** Acknowledges the notified invitations to the server (NotificationAcknowledger). */
class NotificationSyncUseCase(
    private val db: SocialDatabaseManager,
    private val network: StatefulSocialNetwork,
) {
    suspend fun sync(entries: List<SocialPlayerEntry>) = NotificationAcknowledger(db, network).acknowledgeNotifications(entries)
}
