package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LevelMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.CommonError
import com.netflix.nfgsdk.internal.graphql.data.type.LevelError6101
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.type.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeDataAccess
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformPlatformImpl

/**
 * Sends levelString as a MaturityLevel input to LevelMutation and maps the result's typename to a
 * SocialOperationResult.
 */
internal class LevelRequest(
    private val client: GraphQLClient,
    private val levelString: String,
) {
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        // A failure while building or sending returns at once: -7 for ApolloNetworkException, -1
        // for any other ApolloException.
        val apolloResponse = try {
            val levelData = MaturityLevel(levelString)
            val mutation = LevelMutation(levelData)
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
            // dataAssertNoErrors throws ApolloException on a response with errors. The catch below
            // applies the same -7/-1 mapping.
            val responseType: LevelMutation.Data? = apolloResponse.dataAssertNoErrors
            responseType?.result?.let {
                // LoggingSchema is the success type. The error types map to -6101, -6102, -6104,
                // -6113 and -6114, and any other typename maps to -6104.
                when (it.__typename) {
                    LoggingSchema.type.name -> {
                        // A success without an id becomes failure -1.
                        val friendsId: String? = it.onSuccess?.id
                        if (friendsId != null) {
                            SocialResults.success(friendsId)
                        } else {
                            SocialResults.failure(
                                -1, "Null friends id response from server"
                            )
                        }
                    }
                    // Messages come from nullable fragments, so a missing fragment gives a failure
                    // with a null message.
                    LevelError6101.type.name -> {
                        SocialResults.failure(
                            -6101,
                            it.onLevelError6101?.message
                        )
                    }
                    PlatformPlatformImpl.type.name -> {
                        SocialResults.failure(
                            -6102,
                            it.onPlatformPlatformImpl?.message
                        )
                    }
                    NetflixTraceEventTypeDataAccess.type.name -> {
                        SocialResults.failure(
                            -6104,
                            it.onNetflixTraceEventTypeDataAccess?.message
                        )
                    }
                    CommandValue.type.name -> {
                        SocialResults.failure(
                            -6113,
                            it.onCommandValue?.message
                        )
                    }
                    CommonError.type.name -> {
                        SocialResults.failure(
                            -6114,
                            it.onCommonError?.message
                        )
                    }
                    else -> SocialResults.failure(
                        -6104, "unknown error response from server"
                    )
                }
            } ?: run {
                // Reached when data or its result is null.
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
