package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.user.request.SignupReturningAccountContinueRequest
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/**
 * The returning-account step of the sign-up flow (UserAgentImpl.signupReturningAccountContinue): the flow key goes
 * out through SignupReturningAccountContinueRequest, and its answer (the next flow state, or the failure with the
 * state the server sent) goes to the step callback, on the request's IO thread.
 */
class SignupReturningAccountWorkflow(
    private val userAgent: UserAgent,
    mslService: MslService,
    clLogger: ClLogger,
) {
    fun continueSignup(clientChallenge: String, callback: UserAgent.NgpSignupStepCallback) {
        SignupReturningAccountContinueRequest(
            userAgent.getPlatformClientContext().getContext(),
            userAgent.graphQlClient,
            clientChallenge,
            object : SignupReturningAccountContinueRequest.Callback {
                override fun onSuccess(state: SignupFlowState) = callback.onSignupStepSuccess(state)

                override fun onFailure(status: Status, state: SignupFlowState?) = callback.onSignupStepFail(status, state)
            },
        ).continueSignup()
    }
}
