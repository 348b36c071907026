package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.CommonError
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerError6101
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerError6106
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformPlatformImpl

/**
 * Sends loggerString as a SystemMetricsLoggerDelegate mutation and maps the result's typename to a
 * SocialOperationResult.
 */
internal class LoggerRequest(
    private val client: GraphQLClient,
    private val loggerString: String,
) {
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        // A failure while building or sending returns at once: -7 for ApolloNetworkException, -1
        // for any other ApolloException.
        val apolloResponse = try {
            val loggerData = PlatformLocalLogger(loggerString)
            val mutation = SystemMetricsLoggerDelegate(loggerData)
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
            val responseType: SystemMetricsLoggerDelegate.Data? = apolloResponse.dataAssertNoErrors
            responseType?.result?.let {
                // The typename decides the code. LoggerSuccess succeeds, the error types map to
                // -6101, -6105, -6106, -6111 and -6112, and anything else maps to -6106.
                when (it.__typename) {
                    LoggerSuccess.type.name -> {
                        // A success without an id is reported as failure -1 rather than success.
                        val friendsId: String? = it.onSuccess?.id
                        if (friendsId != null) {
                            SocialResults.success(friendsId)
                        } else {
                            SocialResults.failure(
                                -1, "Null friends id response from server"
                            )
                        }
                    }
                    // Each branch reads its message from a nullable fragment. If that fragment is
                    // absent, the failure carries a null message.
                    LoggerError6101.type.name -> {
                        SocialResults.failure(
                            -6101,
                            it.onError?.message
                        )
                    }
                    PlatformPlatformImpl.type.name -> {
                        SocialResults.failure(
                            -6105,
                            it.onError?.message
                        )
                    }
                    LoggerError6106.type.name -> {
                        SocialResults.failure(
                            -6106,
                            it.onLoggerError6106?.message
                        )
                    }
                    CommandValue.type.name -> {
                        SocialResults.failure(
                            -6111,
                            it.onCommandValue?.message
                        )
                    }
                    CommonError.type.name -> {
                        SocialResults.failure(
                            -6112,
                            it.onCommonError?.message
                        )
                    }
                    else -> SocialResults.failure(
                        -6106, "unknown error response from server"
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
