/*
 * Performs a login for one of several credential kinds, retrying failed attempts with a doubling
 * delay, then fetches account data for the signed-in user. Each attempt goes through
 * loginWithParams, which picks the request type from the LoginParams subtype. Every final outcome
 * passes through notifyLoginFailed or notifyLoginSucceeded, which record an analytics event and
 * wrap the result in a StatusWithFlowState. A success also stores a logged-in preference flag.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.msl.MslService as MslAgent
import com.netflix.mediaclient.service.user.login.LoginByEmail
import com.netflix.mediaclient.service.user.login.LoginByToken
import com.netflix.mediaclient.service.user.login.LoginResult
import com.netflix.mediaclient.service.user.login.OAuth2LoginRequest
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.delay

class LoginWorkflow(
    userAgent: UserAgentImpl,
    msl: MslAgent,
    clLogger: ClLogger
) : BaseLoginWorkflow(userAgent, msl, clLogger) {

    override suspend fun loginWithRetry(
        loginParams: LoginParams,
        profileHandler: ProfileHandler
    ): StatusWithFlowState {
        // Counts failed attempts; the total number of attempts is maxRetries() + 1. For example,
        // with maxRetries()=2 and delayMs()=1000, the waits are 1000 ms and then 2000 ms, and the
        // third failure returns without waiting.
        var retryCount = 0
        var retryDelayMs = loginParams.delayMs()
        val startTimeMs = Clock.currentTimeMs()

        var loginResult = loginWithParams(loginParams)
        while (true) {
            // An attempt counts as successful only if the status succeeds and a user is present,
            // because the account fetch needs that user.
            if (loginResult.status.isSuccess() && loginResult.user != null) {
                val fetchAccountStatus = fetchAccountData(loginResult.user!!)

                val took = Clock.currentTimeMs() - startTimeMs
                // A failed account fetch returns at once with no retry, even when retries remain.
                if (fetchAccountStatus.isSuccess()) {
                    Log.d(TAG, "$tag Login success (retryCount=$retryCount), took $took ms")
                    // No flow state is passed here, so a successful result always carries a null
                    // flow state.
                    return notifyLoginSucceeded(
                        workflow = this,
                        authType = loginParams.authType()
                    )
                } else {
                    Log.w(
                        TAG,
                        "$tag handleAccountDataFetchedLoginSuccess failed: $fetchAccountStatus, took $took ms"
                    )
                    return notifyLoginFailed(
                        workflow = this,
                        status = fetchAccountStatus,
                        authType = loginParams.authType(),
                        flowState = loginResult.flowState,
                        extraErrorMessage = "Handle account data failed after successful login"
                    )
                }
            }

            Log.d(
                TAG,
                "$tag Login failed with ${loginResult.status.getStatusCode()}, retryCount=$retryCount"
            )
            // The counter is incremented before the check, so when maxRetries() is 0 the first
            // failure skips the delay and falls straight through to the failure return below.
            if (++retryCount <= loginParams.maxRetries()) {
                Log.d(TAG, "Retrying after $retryDelayMs ms")
                delay(retryDelayMs)
                // Doubles the wait for the next retry, so the waits grow as delayMs(), 2×, 4× and
                // so on.
                retryDelayMs *= 2L
            }
            if (retryCount > loginParams.maxRetries()) {
                val took = Clock.currentTimeMs() - startTimeMs
                return notifyLoginFailed(
                    workflow = this,
                    status = loginResult.status,
                    authType = loginParams.authType(),
                    flowState = loginResult.flowState,
                    extraErrorMessage = "Login failed after $retryCount attempts, $took ms elapsed"
                )
            }
            // Runs only while retries remain, because the check above has already returned once
            // the limit was passed.
            loginResult = loginWithParams(loginParams)
        }
    }

    private suspend fun loginWithParams(loginParams: LoginParams): LoginResult {
        val profileId = userAgent.mslProvider.mslStore.userId

        if (profileId != null) {
            Log.e(TAG, "This should NOT happen, userID exist in MSL registry $profileId")
        }
        // Overwrites the MSL store's user ID with a fixed value before every attempt; an existing
        // ID is only logged, not kept.
        userAgent.mslProvider.mslStore.setUserId("TEMP_PROFILE_ID")

        return when (loginParams) {
            is LoginParams.EmailPassword -> {
                LoginByEmail(
                    userAgent.requestContext,
                    loginParams
                ).login()
            }

            is LoginParams.Token -> {
                LoginByToken(
                    userAgent.requestContext,
                    clLogger,
                    loginParams,
                    NetflixPlatformProvider.gamePlaySessionId
                ).login()
            }

            is LoginParams.AssertionParams ->
                OAuth2LoginRequest(userAgent.requestContext, clLogger, loginParams, NetflixPlatformProvider.gamePlaySessionId.orEmpty()).perform()

            else -> {
                // This logs an error for every subtype that reaches this branch, including Fake.
                Log.e(TAG, "Fake login params are not supported in production code")
                // Any other subtype throws; Fake returns its preset result instead of making a
                // network request.
                if (loginParams !is LoginParams.Fake) {
                    throw IllegalArgumentException("Unsupported login params type: ${loginParams::class.java}")
                }
                loginParams.result()
            }
        }
    }

    companion object {
        private const val TAG = "nf_LoginWorkflow"

        private fun notifyLoginFailed(
            workflow: LoginWorkflow,
            status: Status,
            authType: AuthType,
            flowState: SignupFlowState?,
            extraErrorMessage: String
        ): StatusWithFlowState {
            Log.d(TAG, "${workflow.tag} notifyPwdLoginFailAndLogCL $status")
            // Records the status code's name and its numeric value as strings, with the extra
            // message attached as the only entry in the detail array.
            workflow.clLogger.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        true,
                        null,
                        arrayOf(extraErrorMessage)
                    ),
                    authType
                )
            )

            return StatusWithFlowState(status, flowState)
        }

        private fun notifyLoginSucceeded(
            workflow: LoginWorkflow,
            authType: AuthType,
            flowState: SignupFlowState? = null,
        ): StatusWithFlowState {
            Log.d(
                TAG,
                "${workflow.tag} notifyPwdLoginSuccessAndLogCL"
            )
            workflow.clLogger.logEvent(SignInSucceeded(authType))
            // Marks the user as logged in within the preferences, using the user agent's context.
            PreferenceUtils.putBooleanPref(
                workflow.userAgent.context,
                "nf_user_status_loggedin",
                true
            )
            return StatusWithFlowState(CommonStatus.OK, flowState)
        }
    }
}
