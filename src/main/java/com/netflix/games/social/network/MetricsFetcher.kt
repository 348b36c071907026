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

class MetricsFetcher (
    private val graphQLClient: GraphQLClient,
    private val targetId: String
) {
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        try {
            val input = AddFriendInput(targetId)
            val mutation = AddFriendMutation(input)
            val response = graphQLClient.mutate(mutation)
            // A null result field yields a plain NetflixResult error with code -1 instead of a
            // social failure result.
            val result = response.dataAssertNoErrors.result() ?: return NetflixResult.withError(
                -1,
                "Empty response from server"
            )
            // The result is a union; its GraphQL type name tells which member came back
            val typename = result.typename()

            if (typename == AddFriendSuccess.type.name) {
                // A success member without a friend id is reported as a failure with code -1.
                val friendId = result.onSuccess()?.friendId() ?: return SocialResults.failure(
                    -1,
                    "Null friends id response from server",
                )
                return SocialResults.success(friendId)
            } else if (typename == AddFriendFailure.type.name) {
                // A failure member maps to -6101 and passes on its message, which may be null.
                return SocialResults.failure(-6101, result.onAddFriendFailure()?.message())
            } else if (typename == AddFriendError.type.name) {

                return SocialResults.failure(-6107, result.onAddFriendError()?.message())

            } else {
                // Any union member not matched above gets the same code as AddFriendError, -6107.
                return SocialResults.failure(
                    -6107,
                    "unknown error response from server"
                )
            }
        } catch (e: ApolloException) {
            // Network exceptions map to -7 and every other Apollo exception to -1.
            val errorCode = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            return NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }
}
