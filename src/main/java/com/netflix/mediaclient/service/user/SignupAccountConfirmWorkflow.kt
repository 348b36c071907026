package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.user.signup.AccountConfirmRequest
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

/**
 * The account confirmation step of the sign-up flow (UserAgentImpl.signupAccountConfirm):
 * the flow key and the confirmation's input fields go out through AccountConfirmRequest, and its result goes to the
 * step callback: the flow state on success, the status and the state the server sent on failure.
 */
class SignupAccountConfirmWorkflow(
    private val userAgent: UserAgent,
    mslService: MslService,
    clLogger: ClLogger,
) {
    suspend fun confirmAccount(
        flowKey: String,
        inputFields: NGPSignupAccountConfirmInputFields,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        val request = AccountConfirmRequest(
            userAgent.getPlatformClientContext().getContext(),
            userAgent.graphQlClient,
            flowKey,
            inputFields,
        )
        when (val result = request.confirm()) {
            is AccountConfirmRequest.ConfirmResult.Success -> callback.onSignupStepSuccess(result.state)
            is AccountConfirmRequest.ConfirmResult.Failure -> callback.onSignupStepFail(result.status, result.state)
        }
    }
}
