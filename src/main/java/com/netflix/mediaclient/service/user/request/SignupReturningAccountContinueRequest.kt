package com.netflix.mediaclient.service.user.request

import android.content.Context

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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation as SignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the signup returning account continue mutation and reports the result to a callback
 */
class SignupReturningAccountContinueRequest(
        var context: Context,
        val client: GraphQLClient,
        val requestId: String,
        var callback: Callback
) {

    companion object

    /**
     * Handles the response from a completed mutation
     *
     * @param data is the data response
     */
    private fun handleResponse(
            data: SignupReturningAccountContinueMutation.Data?
    ) {

        val withContext = "nf_signupReturningAccountContinueRequest"
        // Missing data fails with MISSING_DATA_ERROR directly, without the ErrorOccurred event
        // that reportFailure logs.
        if (data == null) {
            Log.e(withContext, "NgpSignupReturningAccountContinueMutation is missing data")
            val status = CommonStatus.MISSING_DATA_ERROR
            callback.onFailure(status, null)
            return
        }
        val flow = data.ngpSignupReturningAccountContinue
        // A null at either level, the continue result or its flow state, is treated the same as
        // missing data.
        val state = flow?.signupFlowState
        if (state == null) {
            Log.e(withContext, "NgpSignupReturningAccountContinueMutation is missing")
            val status = CommonStatus.MISSING_DATA_ERROR
            callback.onFailure(status, null)
            return
        }
        Log.d(withContext, "NgpSignupReturningAccountContinueMutation signupFlowState:$state")
        callback.onSuccess(state)
    }

    /**
     * Logs a failed mutation and reports it to the callback
     *
     * @param status is the error status
     */
    private fun reportFailure(
            status: Status,
            state: SignupFlowState?
    ) {
        Log.e(
                "nf_signupReturningAccountContinueRequest",
                "NgpSignupReturningAccountContinueMutation: onFailure $status"
        )
        // The event carries the numeric code as a string followed by the code name, tagged with
        // the current gameplay session id.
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
        // The callback always receives a null state on this path.
        callback.onFailure(status, null)
    }

    /**
     * Receives the result of the mutation
     */
    interface Callback {

        /**
         * Handles the metric response data
         *
         * @param state is the mutation's success data
         */
        fun onSuccess(state: SignupFlowState)

        /**
         * Handles the error data from a failed mutation
         *
         * @param status is the error code from a mutation
         */
        fun onFailure(status: Status, state: SignupFlowState?)
    }

    /**
     * Executes the signup returning account continue mutation on the IO dispatcher
     */
    fun continueSignup() {
        // Each call launches in a fresh scope that nothing here cancels. Both callback methods run
        // on an IO dispatcher thread, so callers must switch threads before touching UI.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = client.mutate(
                        SignupReturningAccountContinueMutation(requestId)
                )
                // Only response.data is read and response errors are not checked. A response with
                // errors still reports success when signupFlowState is present.
                handleResponse(response.data)
            } catch (t: Exception) {
                Log.e(
                        "nf_signupReturningAccountContinueRequest",
                        "Exception ${t.localizedMessage}"
                )
                // Network failures map to NETWORK_ERROR. Every other exception is reported as
                // NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE.
                val code = when (t) {
                    is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                    else -> StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE
                }
                reportFailure(NetflixStatus(code), null)
            }
        }
    }
}
