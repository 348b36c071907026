package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.games.social.ui.models.SocialUpdate

/**
 * The social server as the repositories, operations and the social agent call it (they name it
 * StatefulSystemMetricsCollector, SocialServiceClient and SocialNetworkClient); [SocialNetworkImpl] implements it over
 * GraphQLClient. Each list holds the server's records of the signed-in player ([SocialContact]). The callers' names
 * hand on to the requests as [SocialNetworkImpl] names them.
 */
interface StatefulSocialNetwork {
    /** The player's incoming invitations (the one-id list request). */
    suspend fun getFriends(id: String): NetflixResult<List<SocialContact>>

    /** Keeps [client] for every later request; the first client set stays. */
    fun setClient(client: GraphQLClient)

    /** Acknowledges the notified incoming invitations. */
    suspend fun updatePlayers(players: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>>

    /** The player's privacy settings. */
    suspend fun getSnapshot(): NetflixResult<List<NpgPrivacySettingQuery.Setting?>>

    /** The player's friends: profile guid, player id and session token. */
    suspend fun getPlayers(pii: String, lastUpdated: String, playerIds: String): NetflixResult<List<SocialContact>>

    /** The player whose game handle is [pii]. */
    suspend fun getPlayer(pii: String, lastUpdated: String): NetflixResult<SocialContact>

    /** The players that player [pii] blocked. */
    suspend fun addPlayers(pii: String, friends: String): NetflixResult<List<SocialContact>>

    /** The player's outgoing invitations. */
    suspend fun fetchPlayers(pii: String): NetflixResult<List<SocialContact>>

    /** The player [lastUpdated] as player [pii] sees them. */
    suspend fun resetPlayer(pii: String, lastUpdated: String): NetflixResult<SocialContact>

    /** The players suggested to player [pii]. */
    suspend fun getGroupPlayers(pii: String): NetflixResult<List<SocialContact>>

    /** Acknowledges the notified accepted outgoing invitations. */
    suspend fun savePlayers(players: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>>

    /** Sends a social update of the player. */
    suspend fun submitOperation(request: SocialUpdate): NetflixResult<SocialOperationResult>

    /** Sets who sees the player online (the GAME_PRESENCE privacy setting). */
    suspend fun updatePresence(event: Event): NetflixResult<SocialOperationResult>

    suspend fun fetchConnectedFriends(profileGuid: String, ucid: String, requestToken: String) =
        getPlayers(profileGuid, ucid, requestToken)

    suspend fun fetchOutgoingInvites(ucid: String) = fetchPlayers(ucid)

    suspend fun fetchSuggestedFriends(ucid: String) = getGroupPlayers(ucid)

    suspend fun fetchBlockedPlayers(ucid: String, metricKey: String) = addPlayers(ucid, metricKey)

    suspend fun acknowledgeIncomingInvites(entries: List<SocialPlayerEntry>) = updatePlayers(entries)

    suspend fun acknowledgeAcceptedOutgoingInvites(entries: List<SocialPlayerEntry>) = savePlayers(entries)

    /** The incoming invitations of player [ucid]. */
    suspend fun CompositeMetrics(ucid: String) = getFriends(ucid)

    /** The player whose game handle is [handle], looked up for player [ucid]. */
    suspend fun fetchPlayerByHandle(ucid: String, handle: String) = getPlayer(handle, ucid)

    /** The player [playerId] as player [ucid] sees them. */
    suspend fun set(ucid: String, playerId: String) = resetPlayer(ucid, playerId)

    fun setGraphQlClient(client: GraphQLClient) = setClient(client)

    /** The privacy settings as the social agent reads them. */
    suspend fun fetchSettings() = getSnapshot()
}
