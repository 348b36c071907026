/*
 * Implements StatefulSocialNetwork by handing each call to a separate request object built around
 * one shared GraphQLClient. The client is null until setClient runs, and the first non-null client
 * is kept from then on. Each operation reads the current client once through client?.let, builds
 * its request with the caller's arguments, and returns that request's execute() result. If no
 * client has been set, each operation returns NetflixResult.withError(-2, null) without doing any
 * network work, so setClient must be called before any other method gives a real result.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery as SnapshotQuery
import com.netflix.games.social.network.SocialContact as SocialPlayer
import com.netflix.games.social.ui.models.SocialUpdate
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.games.social.network.SystemMetricsFetcher as FriendsFetcher
import com.netflix.games.social.network.AcknowledgeInvitationsRequest as UpdatePlayers
import com.netflix.games.social.network.FriendsFetcher as PlayersFetcher
import com.netflix.games.social.network.PlayerByHandleRequest as PlayerFetcher
import com.netflix.games.social.network.BlockedPlayersRequest as PlayersAdder
import com.netflix.games.social.network.OutgoingInvitesFetcher as PlayersLoader
import com.netflix.games.social.network.PlayerByIdRequest as PlayerFetcherAndReset
import com.netflix.games.social.network.StatEventAcknowledger as PlayersSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [StatefulSocialNetwork] depending on an abstract graphql client
 */
internal class SocialNetworkImpl : StatefulSocialNetwork {
    /**
     * The only state, shared by every operation; null means not configured, and every method
     * checks it on each call.
     */
    private var client: GraphQLClient? = null

    /**
     * The elvis branch gives -2 with a null message only when client is null; otherwise the
     * fetcher's own result, success or error, is returned unchanged.
     */
    override suspend fun getFriends(id: String): NetflixResult<List<SocialPlayer>> {
        return client?.let {
            FriendsFetcher(it, id).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * A second call, even with a different client, is silently ignored, and there is no way to
     * clear the client once it is set.
     */
    override fun setClient(client: GraphQLClient) {
        // Prevent any changes of the client after initialization
        if (this.client == null) {
            this.client = client
        }
    }

    override suspend fun updatePlayers(players: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>> {
        return client?.let {
            UpdatePlayers(it, players).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * SnapshotFetcher needs no argument besides the client, and its list may hold null Setting
     * entries, which are passed through as they are.
     */
    override suspend fun getSnapshot(): NetflixResult<List<SnapshotQuery.Setting?>> {
        return client?.let {
            SnapshotFetcher(it).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * pii, lastUpdated and playerIds are passed to PlayersFetcher in the same order, with no
     * checks or changes here.
     */
    override suspend fun getPlayers(pii: String, lastUpdated: String, playerIds: String): NetflixResult<List<SocialPlayer>> {
        return client?.let {
            PlayersFetcher(it, pii, lastUpdated, playerIds).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun getPlayer(pii: String, lastUpdated: String): NetflixResult<SocialPlayer> {
        return client?.let {
            PlayerFetcher(it, pii, lastUpdated).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun addPlayers(pii: String, friends: String): NetflixResult<List<SocialPlayer>> {
        return client?.let {
            PlayersAdder(it, pii, friends).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun fetchPlayers(pii: String): NetflixResult<List<SocialPlayer>> {
        return client?.let {
            PlayersLoader(it, pii).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * This is the only operation that switches dispatcher: execute() runs on Dispatchers.IO, and
     * the caller suspends until it finishes.
     */
    override suspend fun resetPlayer(pii: String, lastUpdated: String): NetflixResult<SocialPlayer> {
        return client?.let {
            // The request is built before the context switch, on the caller's dispatcher, using
            // the client captured by let.
            val reset = PlayerFetcherAndReset(it, pii, lastUpdated)
            withContext(Dispatchers.IO) {
                reset.execute()
            }
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun getGroupPlayers(pii: String): NetflixResult<List<SocialPlayer>> {
        return client?.let {
            GroupFetcher(it, pii).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun savePlayers(players: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>> {
        return client?.let {
            PlayersSaver(it, players).execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * The third constructor argument is always null from this path.
     */
    override suspend fun submitOperation(request: SocialUpdate): NetflixResult<SocialOperationResult> =
        client?.let { SocialUpdateRequest(it, request, null).execute() } ?: NetflixResult.withError(-2, null)

    /**
     * The literal "GAME_PRESENCE" is passed with every event, so each presence update uses the
     * same fixed value.
     */
    override suspend fun updatePresence(event: Event): NetflixResult<SocialOperationResult> =
        client?.let { SettingEventRequest(it, "GAME_PRESENCE", event).execute() } ?: NetflixResult.withError(-2, null)
}
