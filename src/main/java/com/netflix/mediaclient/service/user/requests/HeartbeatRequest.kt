/*
 * Sends one GraphQL mutation built from the given id and turns its outcome into a NetflixResult.
 * The call suspends on the GraphQLClient. The returned `transfer` object is chosen on its
 * `__typename`: one type yields its token as data, and the others yield error codes -5101, -5102
 * or -5103. Apollo exceptions become code -7 for network failures and -1 for anything else.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.AutomationFlags as TestConfiguration
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ClaimGuestMutation as TransferMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer_CurrentPlayerIsAGuestError as TransferExpired
import com.netflix.nfgsdk.internal.graphql.data.type.Closed as TransferFailure
import com.netflix.nfgsdk.internal.graphql.data.type.TransferInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEvent as TransferInvalidRequest
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurred as TransferNotAllowed
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as TransferSuccess

class HeartbeatRequest(
    private val context: Context,
    private val graphQLClient: GraphQLClient,
    private val id: String
) {

    /**
     * Never throws ApolloException. Every outcome, including server errors and network failures,
     * comes back as a NetflixResult, and only the success branch carries data.
     */
    suspend fun send(): NetflixResult<String?> {
        val res: NetflixResult<String?> = try {
            val heartbeat = TransferInput(id)
            val mutation = TransferMutation(heartbeat)

            val apolloResponse = graphQLClient.mutate(mutation)
            // Apollo 3's dataAssertNoErrors throws an ApolloException when the response has errors
            // or no data, so those cases reach the catch below as code -1 rather than the null
            // branch.
            val response = apolloResponse.dataAssertNoErrors

            when (val responseData = response.transfer) {
                null -> NetflixResult.withError(-1, "Empty response from server")
                else -> {

                    // Tests can force the transfer to fail
                    if (TestConfiguration.isFailTransferCall(context)) {
                        NetflixResult.withError(-1, "Transfer call failed due to test configuration")
                    } else when (responseData.__typename) {
                        // The token may be null even on success, because onTransferSuccess is
                        // nullable; the result is still data, not an error.
                        TransferSuccess.type().name -> NetflixResult.withData(responseData.onTransferSuccess?.token)
                        // TransferInvalidRequest and TransferNotAllowed share -5101, so callers
                        // cannot tell them apart by code, only by message.
                        TransferInvalidRequest.type().name -> NetflixResult.withError(-5101, responseData.onTransferInvalidRequest?.message)
                        TransferNotAllowed.type().name -> NetflixResult.withError(-5101, responseData.onTransferNotAllowed?.message)
                        TransferExpired.type.name -> NetflixResult.withError(-5102, responseData.onTransferExpired?.message)
                        TransferFailure.type.name -> NetflixResult.withError(-5103, responseData.onTransferFailure?.message)
                        else -> NetflixResult.withError(-5103, "unknown error response from server")
                    }
                }
            }
        } catch (exception: ApolloException) {
            // ApolloNetworkException is checked before the general case. Any other
            // ApolloException, including the one from dataAssertNoErrors, maps to -1.
            val errorCode = when (exception) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            NetflixResult.withError(errorCode, exception.localizedMessage)
        }
        return res
    }
}
