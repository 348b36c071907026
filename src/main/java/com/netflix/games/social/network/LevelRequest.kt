/*
 * Sends one GraphQL mutation built from a caller's string and turns the reply into a
 * NetflixResult<SocialOperationResult>. execute() wraps levelString in MaturityLevel, passes it to
 * LevelMutation and sends it through the injected GraphQLClient. It then branches on the
 * __typename of ngpFriendship_sendInvitation, giving either a success with receiverId or an error
 * with a fixed negative code. The send and the reading of the reply each catch ApolloException,
 * mapping ApolloNetworkException to -7 and any other subtype to -1.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SendInvitation as LevelMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAssociatedPlayerFriendshipLimitError as CommonError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_DuplicateInvitationError as LevelError6101
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.type.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeDataAccess
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformPlatformImpl

internal class LevelRequest(
    private val client: GraphQLClient,
    private val levelString: String,
) {
    /**
     * No ApolloException escapes this method, because both phases catch it; exceptions of other
     * types are not caught here.
     */
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        val apolloResponse = try {
            val levelData = MaturityLevel(levelString)
            val mutation = LevelMutation(levelData)
            client.mutate(mutation)
        } catch (e: ApolloException) {
            // The check is by subtype, so a network failure gives -7 and every other
            // ApolloException gives -1, including one thrown while building MaturityLevel or the
            // mutation.
            val errorCode = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            // This return leaves execute() early, so the reply handling below only runs once
            // client.mutate has completed.
            return NetflixResult.withError(
                errorCode, e.localizedMessage
            )
        }

        return try {
            // Reading the reply sits in its own try, so an ApolloException raised while getting
            // the data gets the same -7/-1 mapping as the send.
            val responseType: LevelMutation.Data? = apolloResponse.dataAssertNoErrors
            // If the data or ngpFriendship_sendInvitation is null, let is skipped and the run
            // block below returns -1 with an empty-response message.
            responseType?.ngpFriendship_sendInvitation?.let {
                // __typename is compared as a string against each generated type's name, and the
                // first equal branch decides the code.
                when (it.__typename) {
                    LoggingSchema.type().name -> {
                        val friendsId: String? = it.onNGPFriendship_SendInvitationSuccess?.receiverId
                        // A success type that lacks receiverId is still reported as an error with
                        // code -1, so a success never carries a null id.
                        if (friendsId != null) {
                            SocialResults.success(friendsId)
                        } else {
                            SocialResults.error(
                                -1, "Null friends id response from server"
                            )
                        }
                    }
                    // description is read through a nullable fragment accessor, so a matching type
                    // name with no fragment data gives code -6101 with a null message.
                    LevelError6101.type.name -> {
                        SocialResults.error(
                            -6101,
                            it.onNGPFriendship_DuplicateInvitationError?.description
                        )
                    }
                    PlatformPlatformImpl.type.name -> {
                        SocialResults.error(
                            -6102,
                            it.onNGPFriendship_FriendshipAlreadyExistsError?.description
                        )
                    }
                    // An unrecognised type name also ends up as -6104, the same code as this
                    // branch, and differs only by its fixed message.
                    NetflixTraceEventTypeDataAccess.type.name -> {
                        SocialResults.error(
                            -6104,
                            it.onNGPFriendship_SendInvitationError?.description
                        )
                    }
                    CommandValue.type().name -> {
                        SocialResults.error(
                            -6113,
                            it.onNGPFriendship_CurrentPlayerFriendshipLimitError?.description
                        )
                    }
                    CommonError.type().name -> {
                        SocialResults.error(
                            -6114,
                            it.onNGPFriendship_AssociatedPlayerFriendshipLimitError?.description
                        )
                    }
                    else -> SocialResults.error(
                        -6104, "unknown error response from server"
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
