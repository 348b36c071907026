/*
 * Runs one signup registration step. submit prepares the stored user id, then sends the caller's
 * inputs through a SignupRegistrationSubmitter whose listener reports back. Both success and error
 * pass through companion helpers that write a debug log with the workflow's debug tag before
 * invoking the step callback. The user type in the shared user state store is read at submit time
 * and again on success, so it decides both whether a placeholder id is stored and whether guest
 * registration progress is recorded.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService as MslClient
import com.netflix.mediaclient.service.user.auth.SignupRegistrationSubmitter as SignupRegistrationRequest
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

// Submit a signup registration request
class SignupRegistrationSubmitWorkflow(
    userAgent: UserAgentImpl,
    msl: MslClient,
    logger: ClLogger
) : SignupWorkflow(
    userAgent,
    msl,
    logger
) {

    fun submit(
        userId: String,
        inputFields: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        // A user id that is already stored only produces an error log; submission still goes
        // ahead.
        getUserAgent().userStateStore.getUserIdStore().getUserId().let { uuid ->
            if (uuid != null) {
                Log.e(
                    "nf_useragent_signup",
                    "This should NOT happen, userID exist in MSL registry $uuid"
                )
            }
        }

        // For a guest, the stored id is left unchanged, so the request runs with the existing
        // guest tokens.
        if (UserType.GUEST != getUserAgent().userStateStore.getUserType()) {
            // Not a guest: register under a temporary profile id
            getUserAgent().userStateStore.getUserIdStore().setUserId("TEMP_PROFILE_ID")
        } else {
            Log.d(
                "nf_useragent_signup",
                "use existing guest tokens so this is not new account registration - SignupRegistrationSubmitWorkflow"
            )
        }

        val callbackWrapper = RegistrationSubmitCallback(
            this,
            callback
        )
        // The userId argument goes only to the request; it is separate from the id held in the
        // user id store.
        SignupRegistrationRequest(
            getUserAgent().context,
            getUserAgent().graphQlClient,
            userId,
            inputFields,
            callbackWrapper
        ).submit()
    }

    // Forwards the request result to the signup step callback
    class RegistrationSubmitCallback(
        private val collector: SignupRegistrationSubmitWorkflow,
        private val callback: UserAgent.NgpSignupStepCallback
    ) : SignupRegistrationRequest.Listener {

        override fun onSuccess(state: SignupFlowState) {
            // The user type is read again when the result arrives, not taken from the value seen
            // in submit.
            if (UserType.GUEST == collector.getUserAgent().userStateStore.getUserType()) {
                GuestAccountDataManager.getInstance(collector.getUserAgent().context).updateRegistrationProcess(true)
            }
            registrationSubmitSuccessLogCLAndCallback(
                collector,
                state,
                callback
            )
        }

        override fun onError(status: Status, state: SignupFlowState?) {
            // The state may be null here and is forwarded unchanged.
            registrationSubmitFailLogCLAndCallback(
                collector,
                status,
                state,
                callback
            )
        }
    }

    companion object {
        fun registrationSubmitSuccessLogCLAndCallback(
            collector: SignupRegistrationSubmitWorkflow,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d("nf_useragent_signup", "${collector.getDebugTag()} registrationSubmitSuccessLogCLAndCallback")
            callback.onSignupStepSuccess(state)
        }

        fun registrationSubmitFailLogCLAndCallback(
            collector: SignupRegistrationSubmitWorkflow,
            status: Status,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d("nf_useragent_signup", "${collector.getDebugTag()} registrationSubmitFailLogCLAndCallback $status")
            callback.onSignupStepFail(status, state)
        }
    }

}
