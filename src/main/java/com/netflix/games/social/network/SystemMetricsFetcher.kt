/*
 * Fetches the friendship invitations the current player has received and maps each sender into a
 * SocialContact owned by profileId with INCOMING_INVITE relationship. Sender presence supplies
 * status, last-seen time and the current game's title and id. The invitation's createdAt fills
 * both time slots and its readAt goes into extra. Failures follow the same scheme as the other
 * fetchers: a missing player or invitations value gives -1, and Apollo failures give -7 for
 * network errors or -1 otherwise. The first server error in a kept response overrides both code
 * and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsReceivedQuery as IncomingInvitesQuery
import com.netflix.games.social.network.SocialContact as SocialUserEntry

class SystemMetricsFetcher (
    private val graphQLClient: GraphQLClient,
    private val profileId: String
) {
    var query = IncomingInvitesQuery()
    suspend fun fetch(): NetflixResult<List<SocialUserEntry>> {
        var errorString: String? = null
        var code = -1
        var response: ApolloResponse<IncomingInvitesQuery.Data>? = null

        try {
            // Assigned before dataAssertNoErrors so the error handling after the catch can still
            // read server errors.
            response = graphQLClient.query(query)
            val me = response.dataAssertNoErrors.ngpCurrentPlayer
            // An empty invitations list succeeds with an empty result; only a missing player,
            // playerInvitations or list is an error.
            val edges = me?.playerInvitations?.friendshipReceivedInvitations ?: return NetflixResult.withError(-1,"Empty response from server")
            val fromCrowds = ArrayList<SocialUserEntry>()
            edges.forEach { latestZipEntry ->
                val node = latestZipEntry.sender
                // Null presence leaves status input, last-seen and game fields null; activeAt uses
                // a safe call here, so null is passed on rather than the text "null".
                val presence = node.playerPresence.metric
                val presenceStatus = SocialMapper.toPresenceStatus(presence?.status)
                // The invitation's createdAt is when it was sent; null when it is not an ISO-8601 time.
                val sentAt = latestZipEntry.createdAt.let { SocialMapper.parseTimestamp(it.toString()) }
                val profile = node.playerProfile
                // Read once so the game title and gameId come from the same nullable object.
                val game = presence?.app?.metrics
               // Every entry has profileId as its owner and the INCOMING_INVITE relationship. The
               // invitation's createdAt is stored as both start and invite (end) time, its readAt as extra.
               fromCrowds.add(
                   SocialUserEntry(
                       profileId,
                       profile.id,
                       SocialRelationship.INCOMING_INVITE,
                       profile.profileIcon?.onProfileIcon?.url?.toString(),
                       profile.publicIdentity?.handle?.fullHandle,
                       presenceStatus,
                       SocialMapper.presenceTimestamp(presenceStatus, presence?.activeAt?.toString()),
                       game?.title,
                       game?.gameId,
                       SocialMapper.parseTimestamp(latestZipEntry.createdAt.toString()),
                       endTime = sentAt,
                       evidence = emptyList(),
                       extra = latestZipEntry.readAt,
                   )

               )
            }
            return NetflixResult.withData(fromCrowds)
        } catch (e: ApolloException) {
            code = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            errorString = e.localizedMessage
        }
        // A server-side GraphQL error overrides the code and message of the exception
        response?.let {resp ->
            val errors = resp.errors
            errors?.takeIf { es -> es.isNotEmpty() }?.let { es ->
                val e = es[0]
                // Only the first server error counts: reason INPUT_EXCEEDED_SIZE_LIMIT gives
                // -2001, and anything else gives -7, whatever the exception's own code was.
                code = if (e.extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                errorString = e.message
            }
        }
        // Reached only after the catch; a successful parse returns from inside try.
        return NetflixResult.withError(code, errorString)
    }
}
