/*
 * Sends one FriendOperationMutation built from bucketId and turns the GraphQL outcome into a
 * NetflixResult of SocialOperationResult. submit works in two guarded stages, the network call and
 * then reading the payload. In each stage an ApolloNetworkException maps to -7 and any other
 * ApolloException to -1. A readable payload is dispatched on its __typename: the
 * FriendOperationSuccess type returns the player id through SocialResults.success, and the other
 * types become SocialResults errors with fixed codes.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RemoveFriendMutation as FriendOperationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.Exclusive as FriendOperationError
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucket as FriendOperationInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipNotFoundError as FriendOperationRejected
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource as FriendOperationSuccess

class CoreStatsRequest(
    private val client: GraphQLClient,
    private val bucketId: String
) {
    suspend fun submit(): NetflixResult<SocialOperationResult> {
        // Declared outside the first try so the second stage can read it; the compiler accepts
        // this because that catch always returns.
        val response: ApolloResponse<FriendOperationMutation.Data>
        try {
            val input = FriendOperationInput(bucketId)
            val mutation = FriendOperationMutation(input)
            response = client
                .mutate(mutation)
        } catch (e: ApolloException) {
            var code = -1
            if (e is ApolloNetworkException) {
                code = -7
            }

            return NetflixResult.withError(code, e.localizedMessage)
        }
        try {
            // Throws an ApolloException when the response carries GraphQL errors or no data, so
            // those cases reach the catch below rather than the typename checks.
            val data = response.dataAssertNoErrors
            val result = data.ngpFriendshipRemoveFriend
            if (result == null) {
                return NetflixResult.withError(-1, "Empty response from server")
            } else if (result.__typename == FriendOperationSuccess.type().name) {
                val getId = result.asNGPFriendshipRemoveFriendSuccess?.playerId
                // A success typename whose success fragment or playerId is null is still reported
                // as error -1.
                if (getId != null) {
                    return SocialResults.success(getId)
                }
                return SocialResults.error(-1, "Null friends id response from server")
            } else if (result.__typename == FriendOperationRejected.type.name) {
                // The rejected and error branches pass on the server's description, which is null
                // if the matching fragment is absent.
                return SocialResults.error(-6103, result.asNGPFriendshipFriendshipNotFoundError?.description)
            } else if (result.__typename == FriendOperationError.type().name) {
                return SocialResults.error(-6109, result.asNGPFriendshipRemoveFriendError?.description)
            } else {
                return SocialResults.error(-6109, "unknown error response from server")
            }
        } catch (e: ApolloException) {
            var code = -1
            if (e is ApolloNetworkException) {
                code = -7
            }
            return NetflixResult.withError(code, e.localizedMessage)
        }
    }
}
