/*
 * Wraps a user agent in the game-facing user manager, turning its callbacks and suspending calls
 * into status-carrying results. Game listeners are each wrapped in a user-status adapter, and the
 * adapter is kept in a map keyed by the game listener so removal can find it. Configuration and
 * signup calls turn a one-shot user-agent callback into a suspend call with
 * suspendCancellableCoroutine. Every configuration result also carries the game trial status, read
 * from the config set when the result is built. Profile, user-type and guest-data queries pass
 * straight through to the user agent.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.BaseManager
import com.netflix.mediaclient.service.config.ConfigAgent as ConfigSet
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.HashMap

// Every suspending call falls back to a failure status when it times out.
class GameUserManagerImpl(
    context: PlatformClientContext,
    loggingTags: List<String>,
    private val userAgent: UserAgent,
    private val configSet: ConfigSet
) : BaseManager(context, loggingTags), GameUserManager {

    override val name = "GameUserManager"

    /**
     * Maps each game callback to the adapter registered on its behalf, because the user agent only
     * knows the adapter; adding the same callback again overwrites the stored entry.
     */
    private val listeners = HashMap<GameUserManager.UserListener, UserStatusListener>()

    override fun addListener(callback: GameUserManager.UserListener) {
        // Each user-agent event becomes a game callback with an OK status, and the profile GUID
        // and name are fetched when the event fires rather than at registration; the last argument
        // is always null.
        val listener = object : UserStatusListenerAdapter() {
            override fun onLogin() {
                val profile = userAgent.getCurrentProfile()
                val okStatus = CommonStatus.OK
                callback.onLoginComplete(
                    okStatus,
                    userAgent.getCurrentProfileGuid(),
                    profile?.profileName,
                    null
                )
            }

            // The logout reason reaches the game as the enum constant's name, so renaming a
            // LogoutReason constant changes the string games receive.
            override fun onLogout(reason: UserAgent.LogoutReason) {
                val okStatus = CommonStatus.OK
                callback.onLogoutComplete(okStatus, reason.name)
            }

            override fun onProfileChange(changed: Boolean) {
                // Events that report no change are dropped, so the game callback only hears about
                // actual profile switches.
                if (!changed) return
                val profile = userAgent.getCurrentProfile()
                val okStatus = CommonStatus.OK
                callback.onProfileChangeComplete(
                    okStatus,
                    userAgent.getCurrentProfileGuid(),
                    profile?.profileName,
                    null
                )
            }
        }
        // The adapter is stored before it is registered, so a removeListener call that arrives
        // once events are flowing can always find it.
        listeners[callback] = listener
        userAgent.addListener(listener)
    }

    override fun getCurrentProfile(): UserProfile? = userAgent.getCurrentProfile()

    override fun getProfiles(): Array<UserProfile>? = userAgent.getAllProfiles()

    override fun getUserType(): UserType? = userAgent.getUserType()

    override fun getGuestAccountData(): GuestAccountData? = userAgent.getGuestAccountData()

    /**
     * Only a TimeoutCancellationException coming out of loginUser is converted, into LOGIN_TIMEOUT
     * with every other field null; any other exception reaches the caller.
     */
    override suspend fun login(params: LoginParams): UserAgent.LoginResult {
        return try {
            userAgent.loginUser(params)
        } catch (e: TimeoutCancellationException) {
            UserAgent.LoginResult(CommonStatus.LOGIN_TIMEOUT, null, null, null)
        }
    }

    /**
     * Reports OK through the base manager's status reporting and does not touch the user agent, so
     * it does not log anyone out.
     */
    override fun notifyLogout() {
        val okStatus = CommonStatus.OK
        reportStatus(okStatus)
    }

    override suspend fun refresh(): Status {
        return try {
            val result = userAgent.refreshProfiles()
            // Only the numeric status code of the refresh result is kept, rewrapped as a
            // NetflixStatus.
            NetflixStatus(result.statusCode)
        } catch (e: TimeoutCancellationException) {
            CommonStatus.TIMEOUT
        }
    }

    override suspend fun logout(): Status {
        return try {
            userAgent.logoutUser()
        } catch (e: TimeoutCancellationException) {
            CommonStatus.TIMEOUT
        }
    }

    override suspend fun selectProfile(profileId: String?, token: String?): UserAgent.ProfileSelectionResult {
        return try {
            // A null profile id or token is sent as an empty string, so the user agent never
            // receives null here.
            userAgent.selectProfile(profileId.orEmpty(), token.orEmpty())
        } catch (e: TimeoutCancellationException) {
            UserAgent.ProfileSelectionResult(CommonStatus.SELECT_PROFILE_TIMEOUT, null, null)
        }
    }

    override fun removeListener(callback: GameUserManager.UserListener) {
        // Removing a callback that was never added finds no map entry, and nothing is
        // unregistered.
        listeners.remove(callback)?.let(userAgent::removeListener)
    }

    override suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult {
        return try {
            // The wait ends at the first call to either callback method; kotlinx throws
            // IllegalStateException if a second resume comes. If an enclosing timeout cancels the
            // wait, the catch below returns a TIMEOUT result instead.
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpAccountUpgradeConfiguration(object : UserAgent.NgpAccountUpgradeConfigCallback {
                    override fun onAccountUpgradeConfigFail(error: Status) {
                        // The failure status from the user agent is passed on unchanged, still
                        // paired with the current trial status.
                        continuation.resume(AccountUpgradeConfigResult(error, getGameTrialStatus(), null))
                    }

                    // The data is wrapped as is; this success path always reports CommonStatus.OK,
                    // whatever the payload holds.
                    override fun onAccountUpgradeConfigSuccess(cachedData: NgpAccountUpgradeMutation.Data) {
                        continuation.resume(
                            AccountUpgradeConfigResult(
                                CommonStatus.OK,
                                getGameTrialStatus(),
                                cachedData
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            // The trial status is attached even on timeout, so callers can read it whatever the
            // outcome.
            AccountUpgradeConfigResult(CommonStatus.TIMEOUT, getGameTrialStatus(), null)
        }
    }

    override suspend fun getLoginConfiguration(): LoginConfigResult {
        return try {
            // Uses the same callback-to-suspend bridge as the account upgrade config, with
            // login-configuration types.
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                    override fun onLoginConfigFail(error: Status) {
                        continuation.resume(LoginConfigResult(error, getGameTrialStatus(), null))
                    }

                    override fun onLoginConfigSuccess(cachedData: NgpLoginConfigurationQuery.Data) {
                        continuation.resume(
                            LoginConfigResult(
                                CommonStatus.OK,
                                getGameTrialStatus(),
                                cachedData
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            // A timeout gives a TIMEOUT status, the current trial status and null data.
            LoginConfigResult(CommonStatus.TIMEOUT, getGameTrialStatus(), null)
        }
    }

    override suspend fun claimGuestAccount(
        email: String,
        acceptTcAndPp: Boolean
    ): NetflixResult<String> {
        return try {
            // Unlike the configuration calls, this is already a suspend call on the user agent and
            // needs no callback bridge.
            userAgent.claimGuestAccount(email, acceptTcAndPp)
        } catch (e: TimeoutCancellationException) {
            // The timeout becomes an error result with code -1 and a fixed message, not a Status
            // value.
            NetflixResult.withError(-1, "claimGuestAccount Timeout occurred")
        }
    }

    override suspend fun getRegistrationConfig(): RegistrationConfigResult {
        return try {
            // Uses the same bridge again, for the registration configuration mutation.
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpRegistrationConfiguration(object :
                    UserAgent.NgpRegistrationConfigCallback {
                    override fun onRegistrationConfigFail(error: Status) {
                        continuation.resume(RegistrationConfigResult(error, getGameTrialStatus(), null))
                    }

                    override fun onRegistrationConfigSuccess(cachedData: NgpRegistrationConfigurationMutation.Data) {
                        continuation.resume(
                            RegistrationConfigResult(
                                CommonStatus.OK,
                                getGameTrialStatus(),
                                cachedData
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            RegistrationConfigResult(CommonStatus.TIMEOUT, getGameTrialStatus(), null)
        }
    }

    override suspend fun createGuestAccount(): StatusWithFlowState {
        return try {
            // Signup steps return the flow state on failure as well as on success, so the caller
            // can keep its place in the flow after a rejected step.
            suspendCancellableCoroutine { continuation ->
                userAgent.signupCreateGuestAccount(object : UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(error, flowState))
                    }

                    override fun onSignupStepSuccess(data: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(CommonStatus.OK, data))
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            // A timeout has no flow state, so callers have to handle null here even where a step
            // normally returns one.
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    override suspend fun signupAccountConfirm(
        flowKey: String,
        input: NGPSignupAccountConfirmInputFields
    ): StatusWithFlowState {
        return try {
            // The flow key and confirm input go to the user agent unchanged, and the result comes
            // back through the shared signup-step callback.
            suspendCancellableCoroutine { continuation ->
                userAgent.signupAccountConfirm(flowKey, input, object : UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(error, flowState))
                    }

                    override fun onSignupStepSuccess(data: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(CommonStatus.OK, data))
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    override suspend fun signupRegistrationSubmit(
        flowKey: String,
        input: NGPSignupRegistrationInputFields
    ): StatusWithFlowState {
        // Logs the flow key under the nf_agent tag before submitting.
        Log.d("nf_agent", "signupRegistrationSubmit flowkey $flowKey")
        return try {
            // Uses the same signup-step bridge, with the registration input fields.
            suspendCancellableCoroutine { continuation ->
                userAgent.signupRegistrationSubmit(
                    flowKey,
                    input,
                    object : UserAgent.NgpSignupStepCallback {
                        override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) {
                            continuation.resume(StatusWithFlowState(error, flowState))
                        }

                        override fun onSignupStepSuccess(data: SignupFlowState?) {
                            continuation.resume(StatusWithFlowState(CommonStatus.OK, data))
                        }
                    })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    override suspend fun signupNavigateBack(flowKey: String): StatusWithFlowState {
        return try {
            // Navigating back reuses the signup-step callback, so its result has the same status
            // and flow-state shape as moving forward.
            suspendCancellableCoroutine { continuation ->
                userAgent.signupNavigateBack(flowKey, object : UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(error, flowState))
                    }

                    override fun onSignupStepSuccess(data: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(CommonStatus.OK, data))
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState {
        return try {
            // Continues a returning account's flow with only the flow key, using the shared
            // signup-step callback.
            suspendCancellableCoroutine { continuation ->
                userAgent.signupReturningAccountContinue(
                    flowKey, object : UserAgent.NgpSignupStepCallback {
                        override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) {
                            continuation.resume(StatusWithFlowState(error, flowState))
                        }

                        override fun onSignupStepSuccess(data: SignupFlowState?) {
                            continuation.resume(StatusWithFlowState(CommonStatus.OK, data))
                        }
                    })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Reads the config set on every call with no caching, so each result built above reflects the
     * trial status at that moment.
     */
    fun getGameTrialStatus(): NGP_GameTrialStatus = configSet.getGameTrialStatus()
}
