package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.user.login.LoginByEmail
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The password login (UserAgent.loginUser), as UserAgentImpl calls it: the credentials go out through the
 * login request (login/LoginByEmail); the account of a success becomes the signed-in one, as in the SSO sign-in (its user and
 * profiles to the user state store, MSL's user id the primary profile's), and the login is marked done as
 * LoginWorkflow marks it. A failure is logged as LoginWorkflow logs it; a required sign-up comes back as its flow state.
 */
class LoginSession(
    private val userAgent: UserAgentImpl,
    mslService: MslService,
    private val clLogger: ClLogger,
) {
    suspend fun loginWithPassword(params: LoginParams): StatusWithFlowState {
        val credentials = params as? LoginParams.Credentials
            ?: throw IllegalArgumentException("Unsupported login params type: ${params::class.java}")
        val result = LoginByEmail(userAgent.graphQlClient, credentials).execute()
        val account = result.user
        if (!result.status.isSucceeded() || account == null) {
            if (!result.status.isSucceeded()) logFailure(result.status)
            return StatusWithFlowState(result.status, result.flowState)
        }
        val primary = userAgent.signInAccount(account) ?: return StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
        PreferenceUtils.putBooleanPref(userAgent.context, "nf_user_status_loggedin", true)
        Log.d(TAG, "signed in with a password, primary profile %s", primary)
        return StatusWithFlowState(CommonStatus.OK, null)
    }

    private fun logFailure(status: Status) {
        val code = status.getStatusCode()
        clLogger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(code.name, code.getValue().toString(), true, null, null),
                AuthType.password
            )
        )
    }

    companion object {
        private const val TAG = "nf_loginSession"
    }
}
