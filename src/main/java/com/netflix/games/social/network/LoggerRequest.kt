/*
 * Sends one GraphQL mutation built from loggerString and maps the reply to a
 * NetflixResult<SocialOperationResult>. The string is wrapped in PlatformLocalLogger and passed to
 * SystemMetricsLoggerDelegate, and the mutation is sent with the injected GraphQLClient. The
 * __typename of ngpFriendship_acceptInvitation then picks one outcome: success with senderId or
 * one of the codes -6101, -6105, -6106, -6111 or -6112. ApolloException is caught around the send
 * and around reading the reply. In both places a network failure becomes -7 and any other Apollo
 * failure becomes -1.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationOperation as SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAssociatedPlayerFriendshipLimitError as CommonError
import com.netflix.nfgsdk.internal.graphql.data.type.InvitationNotFoundErrorType as LoggerError6101
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationError as LoggerError6106
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_AcceptInvitationSuccess as LoggerSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformPlatformImpl

internal class LoggerRequest(
    private val client: GraphQLClient,
    private val loggerString: String,
) {
    /**
     * The two try blocks divide the work: the first covers building and sending the mutation, the
     * second covers reading the data and choosing a branch.
     */
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        val apolloResponse = try {
            // PlatformLocalLogger and the mutation are built inside the try, so an ApolloException
            // from either is reported the same way as a failed send.
            val loggerData = PlatformLocalLogger(loggerString)
            val mutation = SystemMetricsLoggerDelegate(loggerData)
            client.mutate(mutation)
        } catch (e: ApolloException) {
            val errorCode = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            // The early return keeps the reply handling from running without an apolloResponse,
            // because the val has no value on this path.
            return NetflixResult.withError(
                errorCode, e.localizedMessage
            )
        }

        return try {
            // This read is inside the second try, so an ApolloException raised while getting the
            // data is turned into a result with the same -7/-1 rule.
            val responseType: SystemMetricsLoggerDelegate.Data? = apolloResponse.dataAssertNoErrors
            // A null data object or a null ngpFriendship_acceptInvitation skips the when and falls
            // to the run block, which gives -1 with an empty-response message.
            responseType?.ngpFriendship_acceptInvitation?.let {
                when (it.__typename) {
                    LoggerSuccess.type.name -> {
                        // The id here is senderId, read through the as-prefixed fragment accessor;
                        // a success branch without it is turned into a -1 error.
                        val friendsId: String? = it.asNGPFriendship_AcceptInvitationSuccess?.senderId
                        if (friendsId != null) {
                            SocialResults.success(friendsId)
                        } else {
                            SocialResults.error(
                                -1, "Null friends id response from server"
                            )
                        }
                    }
                    // Here type() is a call and LoggerSuccess.type is a property, but each gives a
                    // name string that is compared against __typename.
                    LoggerError6101.type().name -> {
                        SocialResults.error(
                            -6101,
                            it.asNGPFriendship_InvitationNotFoundError?.description
                        )
                    }
                    PlatformPlatformImpl.type.name -> {
                        SocialResults.error(
                            -6105,
                            it.asNGPFriendship_InvitationNotFoundError?.description
                        )
                    }
                    // An unrecognised type name reuses -6106, so by code alone callers cannot tell
                    // it from this branch; only the message differs.
                    LoggerError6106.type.name -> {
                        SocialResults.error(
                            -6106,
                            it.asNGPFriendship_AcceptInvitationError?.description
                        )
                    }
                    CommandValue.type().name -> {
                        SocialResults.error(
                            -6111,
                            it.asNGPFriendship_CurrentPlayerFriendshipLimitError?.description
                        )
                    }
                    // The message comes from a nullable accessor, so a matching type with no
                    // fragment data gives -6112 with a null description.
                    CommonError.type().name -> {
                        SocialResults.error(
                            -6112,
                            it.asNGPFriendship_AssociatedPlayerFriendshipLimitError?.description
                        )
                    }
                    else -> SocialResults.error(
                        -6106, "unknown error response from server"
                    )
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
