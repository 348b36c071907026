/*
 * Declares what an Agent offers the SDK screens about the user: the current profile and the
 * account's profiles, suspending calls for refresh, logout, profile selection, login and the
 * account configurations, the guest account's claim and creation, and the sign-up steps.
 * addListener and removeListener manage UserListener objects, whose callbacks do nothing unless
 * overridden.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/** The SDK screens' view of the signed-in user, over [UserAgent] (GameUserManagerImpl). */
interface GameUserManager : Agent {
    fun getCurrentProfile(): UserProfile?

    fun getProfiles(): Array<UserProfile>?

    suspend fun refresh(): Status

    suspend fun logout(): Status

    suspend fun selectProfile(profileId: String?, token: String?): UserAgent.ProfileSelectionResult

    /**
     * Pair with removeListener on the same UserListener object when the listener's owner goes
     * away.
     */
    fun addListener(callback: UserListener)

    fun removeListener(callback: UserListener)

    fun getUserType(): UserType?

    fun getGuestAccountData(): GuestAccountData?

    suspend fun login(params: LoginParams): UserAgent.LoginResult

    /**
     * Unlike logout, this does not suspend and answers no Status.
     */
    fun notifyLogout()

    suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult

    suspend fun getLoginConfiguration(): LoginConfigResult

    suspend fun getRegistrationConfig(): RegistrationConfigResult

    /**
     * Answers a NetflixResult of String rather than a Status.
     */
    suspend fun claimGuestAccount(email: String, acceptTcAndPp: Boolean): NetflixResult<String>

    suspend fun createGuestAccount(): StatusWithFlowState

    /**
     * Each sign-up step takes the sign-up flow's key and answers a StatusWithFlowState; this one
     * and the registration step also send GraphQL input fields.
     */
    suspend fun signupAccountConfirm(flowKey: String, input: NGPSignupAccountConfirmInputFields): StatusWithFlowState

    suspend fun signupRegistrationSubmit(flowKey: String, input: NGPSignupRegistrationInputFields): StatusWithFlowState

    suspend fun signupNavigateBack(flowKey: String): StatusWithFlowState

    suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState

    /** Hears the sign-in, sign-out and profile changes; each caller overrides what it needs. */
    open class UserListener {
        open fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?, signupFlowState: SignupFlowState?) {}

        open fun onLogoutComplete(status: Status, message: String?) {}

        /**
         * Carries the same arguments as onLoginComplete.
         */
        open fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, signupFlowState: SignupFlowState?) {}
    }
}
