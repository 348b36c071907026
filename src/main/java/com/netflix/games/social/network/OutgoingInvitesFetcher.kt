/*
 * Runs the sent-invitations query and turns each invitation's receiver into a SocialProfile marked
 * OUTGOING_INVITE, with metricName as its key. A missing player, profile or invitation list gives
 * error -1 with an empty-response message. Failures map to -7 for network exceptions and to -1
 * otherwise, unless the response already arrived with GraphQL errors. In that case the first error
 * decides the code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery as OutgoingInvitesQuery
import com.netflix.games.social.network.SocialContact as SocialProfile

class OutgoingInvitesFetcher(
    private val client: GraphQLClient,
    private val metricName: String,
) {
    /**
     * Public and mutable, so callers can swap in another query instance before
     * fetchOutgoingInvites runs.
     */
    @JvmField
    var query = OutgoingInvitesQuery()

    suspend fun fetchOutgoingInvites(): NetflixResult<List<SocialProfile>> {
        var response: ApolloResponse<OutgoingInvitesQuery.Data>? = null
        return try {
            // Assigned before dataAssertNoErrors so the catch can inspect the server's errors; if
            // query itself throws, response stays null.
            response = client.query(query)

            val data = response.dataAssertNoErrors
            val invitations = data.ngpCurrentPlayer?.profile
            val edges = invitations?.friendshipSentInvitations ?: return NetflixResult.withError(
                -1,
                "Empty response from server"
            )

            // The id is always taken, while the icon URL and the full handle may each be null.
            val socialRelationships = edges.map { it.receiver.eventAdded }
                .map { p ->
                    SocialProfile(
                        key = metricName,
                        label = p.id,
                        relationship = SocialRelationship.OUTGOING_INVITE,
                        note = p.profileIcon?.onProfileIcon?.url?.toString(),
                        title = p.publicIdentity?.handle?.fullHandle,
                    )
                }
            NetflixResult.withData(socialRelationships)
        } catch (e: ApolloException) {
            var code = -1
            if (e is ApolloNetworkException) {
                code = -7
            }
            var message = e.localizedMessage
            if (response != null) {
                val errors = response.errors
                if (errors?.isNotEmpty() == true) {
                    // For example, a first error whose extensions reason is
                    // INPUT_EXCEEDED_SIZE_LIMIT gives -2001, and any other reason, or none, gives
                    // -7 even when the exception was not a network one.
                    code = when (errors[0].extensions?.get("reason")) {
                        "INPUT_EXCEEDED_SIZE_LIMIT" -> -2001
                        else -> -7
                    }
                    message = errors[0].message
                }
            }
            NetflixResult.withError(code, message)
        }
    }

    companion object
}
