package com.netflix.mediaclient.service.user.auth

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
import com.netflix.mediaclient.service.user.util.ContextValidator
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmit as NgpSignupRegistrationSubmitMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Submits the registration input for the signup flow identified by id and reports the result to
 * callback through onSuccess or onError.
 */
class SignupRegistrationSubmitter(
    var context: Context,
    val metrics: GraphQLClient,
    val id: String,
    val inputFields: NGPSignupRegistrationInputFields,
    var callback: Listener
) {

    interface Listener {
        fun onSuccess(signupFlowState: SignupFlowState)
        fun onError(status: Status, data: SignupFlowState?)
    }

    public fun submit() {
        // The request runs in a new scope on Dispatchers.IO that nothing cancels, and the listener
        // is called from that background thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = metrics.execute(
                    NgpSignupRegistrationSubmitMutation(
                        id,
                        inputFields,
                        true
                    )
                )
                handleResponse(this@SignupRegistrationSubmitter, response.data)
            } catch (e: Exception) {
                Log.e("nf_signupRegistrationSubmit", "Exception " + e.localizedMessage)
                var status = StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                // Only ApolloNetworkException maps to NETWORK_ERROR. Any other exception,
                // including one thrown from a listener, is reported as
                // NGP_SIGNUP_INIT_BAD_RESPONSE.
                if (e is ApolloNetworkException) {
                    status = StatusCode.NETWORK_ERROR
                }
                onFailure(this@SignupRegistrationSubmitter, NetflixStatus(status), null)
            }
        }
    }

    companion object {

        private fun onFailure(
            event: SignupRegistrationSubmitter,
            status: Status,
            signupFlowState: SignupFlowState?
        ) {
            Log.e("nf_signupRegistrationSubmit", "ngpSignupRegistrationSubmit: onFailure $status")
            // An identity ErrorOccurred event is logged only on this exception path. The
            // RESPONSE_ERROR paths in handleResponse log locally and emit no event.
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
            event.callback.onError(status, null)
        }

        private fun handleResponse(event: SignupRegistrationSubmitter, data: NgpSignupRegistrationSubmitMutation.Data?) {
            // A context rejected by ContextValidator is reported as RESPONSE_ERROR, the same as a
            // null payload, and onSuccess is not called.
            if (data == null || ContextValidator.isInvalid(
                    event.context
                )
            ) {
                Log.e("nf_signupRegistrationSubmit", "NgpSignupRegistrationSubmitMutation is missing data")
                event.callback.onError(CommonStatus.MISSING_DATA_ERROR, null)
            } else {
                // A payload without ngpSignupRegistrationSubmit or its signupFlowState is also
                // treated as RESPONSE_ERROR.
                val signupFlowState = data.ngpSignupRegistrationSubmit?.signupFlowState
                if (signupFlowState != null) {
                    Log.d("nf_signupRegistrationSubmit", "ngpSignupRegistrationSubmit signupFlowState:$signupFlowState")
                    event.callback.onSuccess(signupFlowState)
                } else {
                    Log.e("nf_signupRegistrationSubmit", "ngpSignupRegistrationSubmit is missing")
                    event.callback.onError(CommonStatus.MISSING_DATA_ERROR, null)
                }
            }
        }

    }
}
