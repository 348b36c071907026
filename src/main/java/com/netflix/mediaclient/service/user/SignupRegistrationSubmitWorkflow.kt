package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.signup.SignupRegistrationRequest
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
        // A user id already present in the registry is only logged; submission still proceeds and
        // may overwrite it below.
        getUserAgent().getUserSession().getMslRegistry().getUserId().let { uuid ->
            if (uuid != null) {
                Log.e(
                    "nf_useragent_signup",
                    "This should NOT happen, userID exist in MSL registry $uuid"
                )
            }
        }

        // A non-guest session gets a temporary profile id in the MSL registry before the request
        // is sent, while a guest keeps its existing tokens.
        if (!UserType.GUEST.matches(getUserAgent().getUserSession().getUserType())) {
            // Not a guest: register under a temporary profile id
            getUserAgent().getUserSession().getMslRegistry().setUserId("TEMP_PROFILE_ID")
        } else {
            Log.d(
                "nf_useragent_signup",
                "use existing guest tokens so this is not new account registration - SignupRegistrationSubmitWorkflow"
            )
        }

        // The wrapper holds this workflow so its callbacks can read the session and debug tag.
        val callbackWrapper = RegistrationSubmitCallback(
            this,
            callback
        )
        SignupRegistrationRequest(
            getUserAgent().getContext(),
            getUserAgent().getMslClient(),
            userId,
            inputFields,
            callbackWrapper
        ).execute()
    }

    // Forwards the request result to the signup step callback
    class RegistrationSubmitCallback(
        private val collector: SignupRegistrationSubmitWorkflow,
        private val callback: UserAgent.NgpSignupStepCallback
    ) : SignupRegistrationRequest.Callback {

        override fun onSuccess(state: SignupFlowState?) {
            // Only a guest session is marked registration-completed on success; a non-guest
            // session is left unchanged here and the state is forwarded either way.
            if (UserType.GUEST.matches(collector.getUserAgent().getUserSession().getUserType())) {
                collector.getUserAgent().getUserSession().setRegistrationCompleted(true)
            }
            registrationSubmitSuccessLogCLAndCallback(
                collector,
                state,
                callback
            )
        }

        override fun onFailure(status: Status, state: SignupFlowState?) {
            // Failure changes no session state; status and state pass to the caller unchanged.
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
            callback.onSuccess(state)
        }

        fun registrationSubmitFailLogCLAndCallback(
            collector: SignupRegistrationSubmitWorkflow,
            status: Status,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d("nf_useragent_signup", "${collector.getDebugTag()} registrationSubmitFailLogCLAndCallback $status")
            callback.onFailure(status, state)
        }
    }

}
