/*
 * Fetches the login configuration with one GraphQL query and reports the outcome through a
 * Callback. fetch starts a coroutine on the IO dispatcher, so the query, the checks in
 * handleResponse and the callback calls all run off the calling thread. A thrown exception goes
 * through onFailure, which logs a sign-in failure event before calling onError. A response missing
 * data, ngpLoginConfiguration or countries calls onError with INVALID_RESPONSE directly, and
 * onSuccess is called only when all three are present.
 */
package com.netflix.mediaclient.service.user.login

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginConfigLoader(@JvmField var context: Context, val graphQlClient: GraphQLClient, private val callback: Callback) {

    interface Callback {
        fun onSuccess(response: NgpLoginConfigurationQuery.Data)
        fun onError(status: Status)
    }

    /**
     * Returns at once; the outcome arrives later through the callback, not as a return value.
     */
    fun fetch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = NgpLoginConfigurationQuery()
                val response = graphQlClient.query(query)
                handleResponse(response.data)
            } catch (ex: Exception) {
                Log.e(TAG, "Exception ${ex.localizedMessage}")
                var statusCode = StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
                // Only ApolloNetworkException maps to NETWORK_ERROR; any other exception keeps
                // NGP_LOGIN_CONFIG_BAD_RESPONSE.
                if (ex is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                onFailure(NetflixStatus(statusCode))
            }
        }
    }

    private fun onFailure(status: Status) {
        Log.e(TAG, "NgpSSOLoginRequest: onFailure $status")
        // The event records the numeric code value as a string and the code's enum name, with
        // password as the auth type on every path.
        Logger.logEvent(SignedInFailedWithErrors(ErrorDetails("${status.getStatusCode().getValue()}", status.getStatusCode().name, null, null, null), AuthType.password))
        callback.onError(status)
    }

    /**
     * The checks run in order and stop at the first gap: null data, then missing
     * ngpLoginConfiguration, then missing countries. Each gap gives INVALID_RESPONSE, and none of
     * them logs the sign-in failure event.
     */
    private fun handleResponse(data: NgpLoginConfigurationQuery.Data?) {
        if (data == null) {
            Log.e(TAG, "NgpLoginConfigurationResponse is missing data")
            callback.onError(CommonStatus.INVALID_RESPONSE as Status)
            return
        }

        if (data.ngpLoginConfiguration == null) {
            Log.e(TAG, "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration")
            callback.onError(CommonStatus.INVALID_RESPONSE as Status)
            return
        }

        Log.d(TAG, "NgpLoginConfigurationResponse acquisitionLoginConfiguration=${data.ngpLoginConfiguration}")

        if (data.countries == null) {
            Log.e(TAG, "NgpLoginConfigurationResponse are missing in countries")
            callback.onError(CommonStatus.INVALID_RESPONSE as Status)
            return
        }

        callback.onSuccess(data)
    }

    companion object {
        private const val TAG = "nf_loginConfig"
    }
}
