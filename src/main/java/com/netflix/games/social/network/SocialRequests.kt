package com.netflix.games.social.network

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

// The social requests under the name SocialNetworkImpl calls them by: each one's execute sends it.

internal suspend fun SystemMetricsFetcher.execute() = fetch()

internal suspend fun AcknowledgeInvitationsRequest.execute() = acknowledge()

internal suspend fun SnapshotFetcher.execute() = fetch()

internal suspend fun FriendsFetcher.execute() = fetchFriends()

internal suspend fun PlayerByHandleRequest.execute() = fetchPlayer()

internal suspend fun BlockedPlayersRequest.execute() = fetchSystemMetrics()

internal suspend fun OutgoingInvitesFetcher.execute() = fetchOutgoingInvites()

internal suspend fun PlayerByIdRequest.execute() = request()

internal suspend fun StatEventAcknowledger.execute() = acknowledge()

/** The players suggested to player [playerId]: the recommended friends that [MetricsFetcher] reads. */
internal class GroupFetcher(private val client: GraphQLClient, private val playerId: String) {
    suspend fun execute() = MetricsFetcher(client, playerId).fetchMetrics()
}

internal suspend fun PlayersPresenceRequest.execute() = fetchPresenceInfo()
