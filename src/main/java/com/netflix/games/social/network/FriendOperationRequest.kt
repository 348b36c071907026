/*
 * Sends the add-block mutation for setId and turns the server's union-typed result into a
 * NetflixResult<SocialOperationResult>. The result's __typename picks the branch. The success type
 * yields blockedId, three known error types map to -6202, -6204 and -6205 with the server's
 * description, and any other type maps to -6201. Apollo exceptions become -7 for network failures
 * and -1 otherwise, and GraphQL error details are not consulted here.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockMutation as FriendOperationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.RemovedContext as FriendOperationError6202
import com.netflix.nfgsdk.internal.graphql.data.type.DuplicatePlayerBlockError as FriendOperationError6204
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError as FriendOperationError6205
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementState as FriendOperationInput
import com.netflix.nfgsdk.internal.graphql.data.type.AddPlayerBlockSuccess as FriendOperationSuccess

internal class FriendOperationRequest(private val client: GraphQLClient, private val setId: String) {
    suspend fun fetchMetrics(): NetflixResult<SocialOperationResult> {
        return try {
            // A new mutation is built on each call, with setId wrapped in FriendOperationInput as
            // its argument.
            val metric = FriendOperationMutation(FriendOperationInput(setId))
            val response = client.mutate(metric)
            // A null result returns error -1 before any type dispatch happens.
            val metrics = response.dataAssertNoErrors.result
                ?: return NetflixResult.withError(-1, "Empty response from server")

            // The branches compare the runtime __typename string against each generated type's
            // name.
            if (metrics.__typename == FriendOperationSuccess.type.name) {
                val friendsId = metrics.blockedId
                // A success whose blockedId is null is reported as error -1, not as a success.
                friendsId?.let {
                    SocialResults.success(friendsId)
                } ?: SocialResults.error(-1, "Null friends id response from server")
            } else if (metrics.__typename == FriendOperationError6202.type.name) {
                SocialResults.error(-6202, metrics.description)
            } else if (metrics.__typename == FriendOperationError6204.type.name) {
                SocialResults.error(-6204, metrics.description)
            } else if (metrics.__typename == FriendOperationError6205.type.name) {
                SocialResults.error(-6205, metrics.description)
            } else {
                // Any typename outside the four known ones falls through to here.
                SocialResults.error(-6201, "unknown error response from server")
            }
        } catch (e: ApolloException) {
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }
}
