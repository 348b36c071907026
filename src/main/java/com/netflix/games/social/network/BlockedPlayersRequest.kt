/*
 * Fetches the current session's blocked players and turns each block into a SocialPlayer, returned
 * inside a NetflixResult. fetchSystemMetrics runs metricsQuery through the client and walks the
 * nested blocks list. Each block becomes a BLOCKED contact owned by userId. Apollo exceptions
 * become error results, and the first GraphQL error in the response, when one arrived, takes
 * priority over the exception's own code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyBlocksQuery as BlockedPlayersQuery
import com.netflix.games.social.network.SocialContact as SocialPlayer

internal class BlockedPlayersRequest(
    private val client: GraphQLClient,
    private val userId: String,
    private val setId: String
) {

    var metricsQuery = BlockedPlayersQuery()

    companion object {
    }

    suspend fun fetchSystemMetrics(): NetflixResult<List<SocialPlayer>> {
        // Declared outside the try so the catch block can still read GraphQL errors from it. It
        // stays null when client.query itself throws.
        var response: ApolloResponse<BlockedPlayersQuery.Current>? = null
        return try {
            response = client.query(metricsQuery)
            // dataAssertNoErrors throws an ApolloException when the response carries errors, which
            // sends control to the catch. A null anywhere along the safe-call chain returns error
            // -1 instead.
            val metrics = response.dataAssertNoErrors.ngpCurrentPlayer?.onSession?.blocks
                ?: return NetflixResult.withError(-1, "Empty response from server")

            val collectors = mutableListOf<SocialPlayer>()
            metrics.forEach {
                // Every block gets OFFLINE presence and four null fields. Its end time comes from
                // the block's createdAt, parsed by SocialMapper.
                collectors.add(
                    SocialPlayer(
                        userId,
                        it.player.playerFragment.id,
                        SocialRelationship.BLOCKED,
                        it.player.playerFragment.profileIcon?.onProfileIcon?.url.toString(),
                        it.player.playerFragment.publicIdentity?.handle?.fullHandle,
                        PresenceStatus.OFFLINE,
                        null,
                        null,
                        null,
                        null,
                        endTime = SocialMapper.parseTimestamp(it.createdAt.toString())
                    )
                )
            }

            NetflixResult.withData(collectors)
        } catch (e: ApolloException) {
            // Network failures map to -7. Every other Apollo failure maps to -1.
            var errorCode = if (e is ApolloNetworkException) -7 else -1
            var errorMsg = e.localizedMessage

            // GraphQL errors in the response override the exception's code and message
            response?.errors?.let {
                if (it.isNotEmpty()) {
                    // Only the first error is inspected. A reason of INPUT_EXCEEDED_SIZE_LIMIT
                    // gives -2001, and any other error gives -7.
                    errorCode = if (it[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                        -2001
                    } else {
                        -7
                    }
                    errorMsg = it[0].message
                }
            }
            NetflixResult.withError(errorCode, errorMsg)
        }
    }
}
