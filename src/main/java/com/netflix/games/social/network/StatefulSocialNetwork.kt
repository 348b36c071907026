package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * The social server as the repositories and operations call it (they name it StatefulSystemMetricsCollector and
 * SocialServiceClient); [SocialNetworkImpl] implements it over GraphQLClient. Only the members the compiled callers
 * call are declared. Each list holds the server's records of the signed-in player [SocialContact].
 */
interface StatefulSocialNetwork {
    suspend fun fetchConnectedFriends(profileGuid: String, ucid: String, requestToken: String): NetflixResult<List<SocialContact>>

    suspend fun fetchOutgoingInvites(ucid: String): NetflixResult<List<SocialContact>>

    suspend fun fetchSuggestedFriends(ucid: String): NetflixResult<List<SocialContact>>

    suspend fun fetchBlockedPlayers(ucid: String, metricKey: String): NetflixResult<List<SocialContact>>

    suspend fun acknowledgeIncomingInvites(entries: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>>

    suspend fun acknowledgeAcceptedOutgoingInvites(entries: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>>
}
