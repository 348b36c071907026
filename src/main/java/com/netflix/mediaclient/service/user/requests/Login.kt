/*
 * Fetches a registration configuration through a GraphQL mutation and reports the outcome to a
 * Listener. fetchRegistrationConfiguration starts a coroutine on Dispatchers.IO that reads the
 * device token and sends it as displayName. The companion's handleResponse calls onData only when
 * both the data and its ngpSignupInit are present; otherwise it reports INTERNAL_ERROR. Any
 * exception goes to handleFailure, which logs an identity ErrorOccurred event before calling
 * onFailure. Listener callbacks therefore arrive on an IO thread, not the caller's.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.DeviceRegistry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Login(
    val context: Context,
    private val graphQLClient: GraphQLClient,
    private val listener: Listener
) {

    companion object {
        private const val TAG = "nf_signupRegistrationConfig"

        /**
         * A missing data object and a missing ngpSignupInit both end in
         * onFailure(CommonStatus.INTERNAL_ERROR); only the log line differs. The whole Data object
         * is handed to onData, not just ngpSignupInit.
         */
        private fun handleResponse(login: Login, data: NgpRegistrationConfigurationMutation.Data?) {
            data?.let { responseData ->
                responseData.ngpSignupInit?.let {
                    Log.d(TAG, "NgpRegistrationConfiguration ngpSignupInit=$it")
                    login.listener.onData(responseData)
                } ?: run {
                    Log.e(TAG, "NgpRegistrationConfigurationResponse is missing ngpSignupInit")
                    login.listener.onFailure(CommonStatus.INTERNAL_ERROR)
                }
            } ?: run {
                Log.e(TAG, "NgpRegistrationConfiguration is missing data")
                login.listener.onFailure(CommonStatus.INTERNAL_ERROR)
            }
        }

        // Reports the failure as an identity error event before notifying the listener
        private fun handleFailure(login: Login, status: Status) {
            Log.e(TAG, "NgpRegistrationConfiguration: onFailure $status")
            // The error details carry the numeric status code value as a string, the StatusCode
            // enum name and the current gamePlaySessionId, with the other fields left null.
            Logger.logEvent(ErrorOccurred(
                null, null, ErrorType.identity, ErrorDetails(
                    status.getStatusCode().getValue().toString(), status.getStatusCode().name, null , null, null
                ), NetflixPlatformProvider.gamePlaySessionId )
            )
            login.listener.onFailure(status)
        }
    }

    fun fetchRegistrationConfiguration() {
        // A new scope is created on each call and not kept, so the work cannot be cancelled from
        // here, and repeated calls run independently and may call the listener in any order.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val deviceToken = DeviceRegistry.getInstance(context).getDevice().getToken()
                val mutation = NgpRegistrationConfigurationMutation(
                    NgpRegistrationConfigurationInput(
                        displayName = Optional.presentIfNotNull(deviceToken)
                    )
                )
                val response = client().mutate(mutation)
                handleResponse(this@Login, response.data)
            } catch (e: Exception) {
                Log.e(TAG, "Exception ${e.localizedMessage}")
                handleFailure(
                    this@Login,
                    NetflixStatus(
                        if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR
                        else StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                    )
                )
            }
        }
    }

    fun client(): GraphQLClient {
        return graphQLClient
    }

    interface Listener {
        fun onData(data: NgpRegistrationConfigurationMutation.Data)
        fun onFailure(status: Status)
    }
}
