/*
 * Fetches a player's recommended friends and sends an add-friend request, both through the
 * injected GraphQL client and both keyed by targetId. fetchMetrics runs the query held in the
 * mutable query field and turns each recommendation into a SocialContact with SUGGESTED
 * relationship. execute sends an AddFriend mutation and picks its outcome from the union type
 * name. Both methods wrap results in NetflixResult and turn ApolloException into negative codes:
 * -7 for network failures and -1 otherwise. fetchMetrics also lets the first server error override
 * that code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AddFriendMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendError
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendFailure
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendInput
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendSuccess
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery as SuggestedFriendsQuery
import com.netflix.games.social.network.SocialContact as SocialProfile

class MetricsFetcher (
    private val graphQLClient: GraphQLClient,
    private val targetId: String
) {
    /** The recommended friends' request reads the client and the player id under these names. */
    private val client get() = graphQLClient
    private val metricName get() = targetId

    @JvmField
    var query = SuggestedFriendsQuery()

    /**
     * An empty recommendations list is a success with an empty list, but a missing player,
     * recommendationsData or recommendations value returns error -1.
     */
    suspend fun fetchMetrics(): NetflixResult<List<SocialProfile>> {

        // Declared outside try so the catch can read server errors; it is assigned before
        // dataAssertNoErrors runs, so when that call throws on a response with errors the catch
        // still sees them.
        var response: ApolloResponse<SuggestedFriendsQuery.Data>? = null
        return try {
            response = client.execute(query)

            val data = response.dataAssertNoErrors
            val edges = data.ngpCurrentPlayer
                ?.recommendationsData
                ?.recommendations ?: return NetflixResult.withError(-1, "Empty response from server")

            val socialRelationships = edges
                .map { edge -> val p = edge.player
                    // When presence is null, every presence-derived field below is null, and
                    // activeAt.toString() yields the text "null", which presenceTimestamp then
                    // receives.
                    val presence = p.removeIfExclusiveContext.metric
                    val presenceStatus = SocialMapper.toPresenceStatus(presence?.status)
                    // key is this fetcher's targetId for every entry, while label is the
                    // recommended player's id; the unnamed null fills the parameter after level.
                    SocialProfile(
                        key = metricName,
                        label = p.eventAdded.id,
                        relationship = SocialRelationship.SUGGESTED,
                        note = p.eventAdded.profileIcon?.onProfileIcon?.url?.toString(),
                        title = p.eventAdded.publicIdentity?.handle?.fullHandle?.toString(),
                        status = presenceStatus,
                        lastSeen = SocialMapper.presenceTimestamp(presenceStatus, presence?.activeAt.toString()),
                        platform = presence?.app?.metrics?.title,
                        level = presence?.app?.metrics?.gameId,
                        null,
                        endTime = edge.recommendationReason.value.toString()?.let { SocialMapper.parseTimestamp(it) },
                        evidence = SocialMapper.toSocialEvidence(p.reinitForVppa)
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
                    // Only the first error is read, and its message replaces the exception's:
                    // reason INPUT_EXCEEDED_SIZE_LIMIT gives -2001, and any other reason or none
                    // gives -7, even when the exception was not a network one.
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

    /**
     * Asks the server to add targetId as a friend; no fields of this class change.
     */
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        try {
            val input = AddFriendInput(targetId)
            val mutation = AddFriendMutation(input)
            val response = graphQLClient.mutate(mutation)
            // A null result field means the server sent nothing usable, reported as error -1
            // rather than as a SocialResults failure.
            val result = response.dataAssertNoErrors.result() ?: return NetflixResult.withError(
                -1,
                "Empty response from server"
            )
            // The result is a union; its GraphQL type name tells which member came back
            val typename = result.typename()

            if (typename == AddFriendSuccess.type.name) {
                // A success member without friendId is still reported as failure -1.
                val friendId = result.onSuccess()?.friendId() ?: return SocialResults.failure(
                    -1,
                    "Null friends id response from server",
                )
                return SocialResults.success(friendId)
            } else if (typename == AddFriendFailure.type.name) {
                // The server's message is passed through and may be null.
                return SocialResults.failure(-6101, result.onAddFriendFailure()?.message())
            } else if (typename == AddFriendError.type.name) {

                // An AddFriendError member and an unrecognised type name both map to -6107; only
                // the message tells them apart.
                return SocialResults.failure(-6107, result.onAddFriendError()?.message())

            } else {
                return SocialResults.failure(
                    -6107,
                    "unknown error response from server"
                )
            }
        } catch (e: ApolloException) {
            // response lives inside try here, so server errors are never consulted: a GraphQL
            // error thrown by dataAssertNoErrors ends as -1 with the exception's message.
            val errorCode = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            return NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }

    companion object
}
