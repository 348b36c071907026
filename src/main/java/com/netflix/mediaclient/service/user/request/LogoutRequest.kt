/*
 * Sends a logout mutation on the IO dispatcher and turns the outcome into a Status. logout passes
 * the server result to parseLogout, which picks a status from the returned typename. Anything
 * thrown goes through fail, which reports an identity error event before returning the status. The
 * mutation object is built once per request and reused on every call.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLogout as LogoutMutation
import com.netflix.nfgsdk.internal.graphql.data.type.Device as LogoutFailure
import com.netflix.nfgsdk.internal.graphql.data.type.Esn as LogoutSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutRequest(
    private val client: GraphQLClient
) {

    private val query = LogoutMutation()

    suspend fun logout() = withContext(Dispatchers.IO) {
        try {
            val response = client.mutate(query)
            // In Apollo, dataAssertNoErrors throws when the response has errors or no data, so
            // such a response ends in the catch below rather than in parseLogout.
            parseLogout(response.dataAssertNoErrors.ngpLogout)
        } catch (e: Throwable) {
            val status = StatusCode.MSL_LOGOUT_FAILED
            Log.w(TAG, "ApolloException ${e.localizedMessage}")
            // Only a network exception maps to NET_GENERAL_NETWORK_ERROR; every other throwable
            // keeps MSL_LOGOUT_FAILED.
            val faultStatus = if (e is ApolloNetworkException) StatusCode.NET_GENERAL_NETWORK_ERROR else status
            fail(NetflixStatus(faultStatus))
        }
    }

    /**
     * Reports the status as an error event and hands it back unchanged, so a caller can return it
     * directly.
     */
    fun fail(status: Status): Status {
        logErrorEvent(status)
        return status
    }

    companion object {
        private const val TAG = "nf_service_user_logoutrequest"

        /**
         * The event details carry the status code's numeric value as text and its enum name,
         * tagged with the current game play session id.
         */
        private fun logErrorEvent(status: Status) {
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.getStatusCode().getValue().toString(),
                        status.getStatusCode().name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
        }

        // The typename tells which member of the result union the server returned.
        fun parseLogout(logoutResult: LogoutMutation.NgpLogout?): Status {
            // A null result gives a null typename, which matches neither name and falls to the
            // else branch.
            val logoutStatus = when (logoutResult?.__typename) {
                LogoutSuccess.type().name -> {
                    val message = logoutResult?.onNGPLogoutSuccess?.detail
                    Log.d(TAG, "Logout successful with message: $message")
                    CommonStatus.OK
                }
                LogoutFailure.objectType.name -> {
                    val message = logoutResult?.onNGPLogoutFailure?.reason
                    Log.e(TAG, "Logout failed: %s", message)
                    // Only this branch reports an error event; the unknown-type branch returns the
                    // same status without one.
                    CommonStatus.LOGOUT_FAILURE.also {
                        logErrorEvent(it)
                    }
                }
                else -> {
                    Log.w(TAG, "Login failed: unknown return type: ${logoutResult?.__typename}")
                    CommonStatus.LOGOUT_FAILURE
                }
            }
            return logoutStatus ?: CommonStatus.INTERNAL_ERROR
        }
    }
}
