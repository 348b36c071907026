/*
 * Declares what the rest of the app can ask of the signed-in player's agent. State and profile
 * queries are synchronous, while profile selection, login, logout, SSO, guest-account and handle
 * steps suspend and return their results directly. Server configuration and the sign-up steps
 * report instead through the four callback interfaces declared below, each with one success and
 * one failure method. Every nested result data class wraps a Status or a StatusCode, and changes
 * of who is signed in reach the UserStatusListener objects registered here.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.BootResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * The user agent ("UserAgent" in the registry): who is signed in, their profiles, sign-in, sign-up,
 * logout and the guest account. UserAgentImpl is the agent that implements it.
 */
interface UserAgent : Agent {
    fun getUserState(): UserState

    fun addListener(listener: UserStatusListener)

    fun removeListener(listener: UserStatusListener)

    fun getCurrentProfile(): UserProfile?

    fun isCurrentProfileActivated(): Boolean

    fun getCurrentPlayerId(): String?

    fun getCurrentProfileGuid(): String?

    fun getCurrentAppLanguage(): String

    fun getAllProfiles(): Array<UserProfile>?

    fun isProfileReadyToUse(): Boolean

    /**
     * Two overloads: the one without an id always returns a registry. The per-profile one returns
     * a nullable registry, so callers must handle a profile id that has no registry.
     */
    fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry

    fun getMSLUserCredentialRegistry(profileId: String): MSLUserCredentialRegistry?

    suspend fun selectProfile(profileId: String, pin: String): ProfileSelectionResult

    suspend fun logoutUser(): Status

    suspend fun startSsoFlow(): BootResult

    fun storeGuestAuthCode(authCode: String)

    suspend fun claimGuestAccount(authCode: String, newIdpProtoAvailable: Boolean): NetflixResult<String>

    fun getGuestAccountData(): GuestAccountData?

    fun onGamerAccessTokenRenewed(token: String?)

    fun oneTimeDeleteUserData(): Boolean

    suspend fun performSharedLogoutCheck(): Boolean

    suspend fun requestSharedLogout(): Status

    fun requestMslLogout()

    suspend fun requestNgpAccessLogout(reason: LogoutReason): Status

    fun isUserLoggedIn(): Boolean

    fun isNonMember(): Boolean

    fun getUserType(): UserType?

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun getNgpAccountUpgradeConfiguration(callback: NgpAccountUpgradeConfigCallback)

    fun shouldShowProfileGateOrMenu(): Boolean

    fun getNgpRegistrationConfiguration(callback: NgpRegistrationConfigCallback)

    fun signupRegistrationSubmit(
        clientChallenge: String,
        inputFields: NGPSignupRegistrationInputFields,
        callback: NgpSignupStepCallback,
    )

    fun signupCreateGuestAccount(callback: NgpSignupStepCallback)

    fun signupReturningAccountContinue(clientChallenge: String, callback: NgpSignupStepCallback)

    fun signupAccountConfirm(
        flowKey: String,
        ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields,
        callback: NgpSignupStepCallback,
    )

    fun signupNavigateBack(name: String, callback: NgpSignupStepCallback)

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    suspend fun loginUser(loginRequest: LoginParams): LoginResult

    fun setPreferredLanguage(newLanguage: String)

    /**
     * mainThreadLoudListeners defaults to false, so a plain refreshProfiles() call passes false; a
     * caller must name it true to opt in.
     */
    suspend fun refreshProfiles(mainThreadLoudListeners: Boolean = false): RefreshProfilesResult

    enum class UserState { NotSignedIn, SignedIn, SignedInForceSelectProfile }

    enum class LogoutReason {
        /**
         * getTrackingName returns the constant's name, so renaming a constant changes what sign-in
         * tracking records. For example, NgpAccessDeniedLogoutSuggested is tracked as
         * "NgpAccessDeniedLogoutSuggested".
         */
        UserInitiated, MSL, SharedLogout, NgpAccessDeniedLogout, NgpAccessDeniedLogoutSuggested;

        /** The reason's name in the sign-in tracking (SignInTracker). */
        fun getTrackingName(): String = name
    }

    /**
     * message defaults to null, so a caller that only has a status and a profile may leave it out.
     */
    data class ProfileSelectionResult(val status: Status, val profile: UserProfile?, val message: String? = null)

    /** The outcome of a user workflow's step (the offline profile switch). */
    data class Result(val status: Status)

    /** The outcome of a profile switch, with the suffix a failure adds to the session id. */
    data class ProfileSwitchResult(val status: Status, val sessionIdSuffix: String?)

    /**
     * This differs from the login package's LoginResult, which carries AccountData. This one
     * exposes only the user guid, the profile name and the sign-up flow state, all nullable, so
     * callers check status before reading them.
     */
    data class LoginResult(
        val status: Status,
        val userGuid: String?,
        val profileName: String?,
        val flowState: SignupFlowState?,
    )

    /**
     * Carries only a StatusCode, unlike the Status-based results above.
     */
    data class RefreshProfilesResult(val statusCode: StatusCode)

    /** The account that a refresh read, or null with the failure's status code. */
    data class MetricResult(val statusCode: StatusCode, val accountData: AccountData?)

    interface NgpLoginConfigCallback {
        fun onLoginConfigSuccess(cachedData: NgpLoginConfigurationQuery.Data)

        fun onLoginConfigFail(error: Status)
    }

    interface NgpAccountUpgradeConfigCallback {
        fun onAccountUpgradeConfigSuccess(cachedData: NgpAccountUpgradeMutation.Data)

        fun onAccountUpgradeConfigFail(error: Status)
    }

    interface NgpRegistrationConfigCallback {
        fun onRegistrationConfigSuccess(cachedData: NgpRegistrationConfigurationMutation.Data)

        fun onRegistrationConfigFail(error: Status)
    }

    /**
     * Unlike the three configuration callbacks, both outcomes here carry a nullable
     * SignupFlowState, so a failed step can still hand back the flow's state.
     */
    interface NgpSignupStepCallback {
        fun onSignupStepSuccess(data: SignupFlowState?)

        fun onSignupStepFail(error: Status, flowState: SignupFlowState?)
    }
}
