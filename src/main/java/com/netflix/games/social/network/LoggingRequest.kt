/*
 * Sends one GraphQL mutation built from envelopeJson and maps the removeBlock field of the reply
 * to a NetflixResult<SocialOperationResult>. The reply has only two known type names, so a plain
 * if/else chain replaces a when. unblockedId and description are read directly from the returned
 * object, without fragment accessors. Failures follow the same rule as the other requests:
 * ApolloNetworkException gives -7, other ApolloException gives -1, and null data gives -1.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyRemoveBlockMutation as LoggingMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.Operation

internal class LoggingRequest(
    private val client: GraphQLClient,
    private val envelopeJson: String,
) {
    /**
     * A send failure returns early from the first catch, so the second try only handles a reply
     * that has arrived.
     */
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        val apolloResponse = try {
            val envelope = LoggingEnvelope(envelopeJson)
            val mutation = LoggingMutation(envelope)
            client.mutate(mutation)
        } catch (e: ApolloException) {
            val errorCode = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            return NetflixResult.withError(
                errorCode, e.localizedMessage
            )
        }

        return try {
            val responseType: LoggingMutation.Data? = apolloResponse.dataAssertNoErrors
            // A null data object or a null removeBlock skips the block, and the run branch returns
            // -1 with an empty-response message.
            responseType?.removeBlock?.let { metric ->
                if (metric.__typename ==
                    Operation.type.name
                ) {
                    // A matching success type with a null unblockedId becomes a -1 error instead
                    // of a success with a null id.
                    val friendsId: String? = metric.unblockedId
                    if (friendsId != null) {
                        SocialResults.success(friendsId)
                    } else {
                        SocialResults.error(
                            -1, "Null friends id response from server"
                        )
                    }
                } else {
                    // Only the CompactConsolidatedLoggingEnvelope type name gives -6205 with the
                    // server's description, which can itself be null.
                    if (metric.__typename ==
                        CompactConsolidatedLoggingEnvelope.type().name
                    ) {
                        SocialResults.error(
                            -6205,
                            metric.description
                        )
                    } else {
                        // Any other type name gives -6203 with a fixed message.
                        SocialResults.error(
                            -6203, "unknown error response from server"
                        )
                    }
                }
            } ?: run {
                NetflixResult.withError(
                    -1, "Empty response from server"
                )
            }
        } catch (e: ApolloException) {
            val errorCode = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            NetflixResult.withError(
                errorCode, e.localizedMessage
            )
        }
    }
}
