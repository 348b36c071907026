/*
 * Sends the signup navigate-back mutation for one flow id on a background coroutine and reports
 * the resulting signup flow state to a UserAgent.NgpSignupStepCallback. execute posts the mutation
 * and passes the response data to handleResponse. handleResponse fails with MISSING_DATA_ERROR
 * when the data or its signupFlowState is null, and otherwise reports that state as the step
 * result. Exceptions are mapped to a status and go through handleFailure, which also records an
 * identity ErrorOccurred event before failing the callback. The callback runs on the IO dispatcher
 * thread.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callback is a var and is read only when a result is reported, so assigning a new callback
 * affects an execute that is still running.
 */
class NavigateBackRequest(
    var context: Context,
    val client: GraphQLClient,
    val flowId: String,
    var callback: UserAgent.NgpSignupStepCallback
) {
    companion object {
        private const val TAG = "nf_signupNavigateBack"

        fun handleResponse(request: NavigateBackRequest, data: NgpSignupNavigateBackMutation.Data?) {
            // Unlike handleFailure, this path and the one below only write to the local log; no
            // ErrorOccurred event is sent.
            if (data == null) {
                Log.e(TAG, "NgpSignupNavigateBackMutation is missing data")
                val status = CommonStatus.MISSING_DATA_ERROR
                request.callback.onSignupStepFail(status, null)
                return
            }

            // The safe call folds a null ngpSignupNavigateBack and a null signupFlowState into one
            // case with the same status.
            val response = data.ngpSignupNavigateBack?.signupFlowState
            if (response == null) {
                Log.e(TAG, "NgpSignupNavigateBackMutation is missing")
                val status = CommonStatus.MISSING_DATA_ERROR
                request.callback.onSignupStepFail(status, null)
                return
            }

            Log.d(TAG, "NgpSignupNavigateBackMutation signupFlowState:$response")
            request.callback.onSignupStepSuccess(response)
        }

        fun handleFailure(
            request: NavigateBackRequest,
            status: Status,
            state: com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState?
        ) {
            Log.e(TAG, "NgpSignupNavigateBackMutation: onFailure $status")
            // Both the error code and the name come from the status's StatusCode; for example,
            // NETWORK_ERROR is logged as its numeric value in string form together with the text
            // NETWORK_ERROR.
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
                    NetflixPlatformProvider.gamePlaySessionId,
                )
            )
            request.callback.onSignupStepFail(status, null)
        }
    }

    fun execute() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = NgpSignupNavigateBackMutation(flowId)
                val response = client.mutate(mutation)
                handleResponse(this@NavigateBackRequest, response.data)
            } catch (exception: Exception) {
                Log.e(TAG, "Exception ${exception.localizedMessage}")
                val status = if (exception is ApolloNetworkException) StatusCode.NETWORK_ERROR
                else StatusCode.NGP_SIGNUP_NAVIGATE_BACK_BAD_RESPONSE
                handleFailure(this@NavigateBackRequest, NetflixStatus(status), null)
            }
        }
    }
}
