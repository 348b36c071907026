/*
 * Fetches the current player's friendships with one GraphQL query and turns each friendship edge
 * into a contact owned by ownerId and marked as connected. Each contact carries the friend's icon,
 * handle, presence and last-active time, current game title and id, and the parsed friendship
 * creation time. Failures come back as an error result, not a thrown exception: a missing
 * friendship list gives -1, and Apollo exceptions are mapped to codes by the catch block.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery as FriendsQuery
import com.netflix.games.social.network.SocialContact as FriendEntry

class FriendsFetcher (
    private val client: GraphQLClient,
    private val accountId: String,
    private val ownerId: String,
    private val sessionToken: String,
){
    /**
     * The query is built once and reused on every call to fetchFriends.
     */
    var query = FriendsQuery()

    suspend fun fetchFriends(): NetflixResult<List<FriendEntry>>{
        // Declared outside the try so the catch block can still read server errors when the
        // exception comes after the response arrived, as it does when dataAssertNoErrors finds
        // errors.
        var response: ApolloResponse<FriendsQuery.Data>? = null
        try {
            response = client.query(query)
            val edges = response.dataAssertNoErrors.ngpCurrentPlayer?.playerData?.friendships
                ?: return NetflixResult.withError(-1, "Empty response from server")
            // The presence timestamp is derived from the same mapped presence status as the field
            // before it.
            return NetflixResult.withData(edges.map { it ->
                FriendEntry(
                    ownerId,
                    it.player.basePlayer.id,
                    SocialRelationship.CONNECTED,
                    it.player.basePlayer.profileIcon?.onProfileIcon?.url?.toString(),
                    it.player.basePlayer.publicIdentity?.handle?.fullHandle,
                    SocialMapper.toPresenceStatus(it.player.playerStats.metric?.status),
                    SocialMapper.presenceTimestamp(SocialMapper.toPresenceStatus(it.player.playerStats.metric?.status), it.player.playerStats.metric?.activeAt?.toString()),
                    it.player.playerStats.metric?.app?.metrics?.title,
                    it.player.playerStats.metric?.app?.metrics?.gameId,
                    SocialMapper.parseTimestamp(it.createdAt.toString()),
                    evidence = emptyList(),
                    extra = it.readAt
                )
            })
        }
        catch (e: ApolloException) {
            // Codes start at -1, or -7 for a network failure. If the response held GraphQL errors,
            // the first error decides the code: a "reason" of INPUT_EXCEEDED_SIZE_LIMIT gives
            // -2001 and anything else gives -7. The error's message then replaces the exception
            // text.
            var errorCode = -1
            if (e is ApolloNetworkException) {
                errorCode = -7
            }
            var message: String? = e.localizedMessage
            val errors = response?.errors
            if (!errors.isNullOrEmpty()) {
                // The server reports oversized requests through the "reason" extension
                errorCode = if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                message = errors[0].message
            }
            return NetflixResult.withError(errorCode, message)
        }
    }

    companion object
}
