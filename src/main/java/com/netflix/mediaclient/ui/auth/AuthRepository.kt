/*
 * The data contract behind the sign-in and sign-up screens. The signup step functions that take a
 * flowKey continue an existing sign-up; signupCreateGuestAccount takes no key. Each step answers
 * with a status plus the server's next flow state, which may be null. Config fetches return a
 * status, the trial status and a response that may be null. The profile functions refresh, list
 * and select profiles.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.flow.Flow

/** The sign-in and sign-up screens' source (SdkAuthRepository over GameUserManager, SdkAuthFakeRepository). */
interface AuthRepository {
    suspend fun fetchLoginConfig(): FetchLoginConfigResult

    suspend fun fetchRegistrationConfig(): FetchRegistrationConfigResult

    /**
     * Not suspending. Null when no sign-up step's state is at hand.
     */
    fun fetchLastSignupFlowState(): SignupFlowState?

    suspend fun signupCreateGuestAccount(): StatusWithFlowState

    /**
     * The flowKey names the sign-up in progress, and the same key is passed to every later step.
     */
    suspend fun signupAccountConfirm(flowKey: String, ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields): StatusWithFlowState

    suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState

    suspend fun signupNavigateBack(flowKey: String): StatusWithFlowState

    /**
     * Hands back the submitted fields together with the status and flow state.
     */
    suspend fun signupRegistrationSubmit(flowKey: String, inputFields: NGPSignupRegistrationInputFields): FetchRegistrationSubmitResult

    /**
     * A stream of the login state: collectors receive each new value over time.
     */
    fun loggedInsStatusFlow(): Flow<Boolean>

    /**
     * Takes a Context, as does endOfTrialAccepted, which is its counterpart once the player
     * accepts.
     */
    fun isEndOfTrial(context: Context): Boolean

    fun endOfTrialAccepted(context: Context)

    /**
     * The result carries a String on success, wrapped in NetflixResult instead of thrown.
     */
    suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String>

    fun getGuestAccountData(): GuestAccountData?

    fun getUserType(): UserType?

    fun shouldShowAccountTransfer(): Boolean

    /**
     * Not suspending, so it can be read on the same path as the checks above it.
     */
    fun hasPlayedGame(): Boolean

    suspend fun login(loginParams: LoginParams): StatusWithFlowState

    suspend fun logout()

    suspend fun refreshProfiles(): Status

    suspend fun getProfilesList(): ProfilesResult

    suspend fun selectProfile(profileGuid: String, pin: String?): UserAgent.ProfileSelectionResult

    /**
     * Holds the same fields as LoginConfigResult in ui.api.
     */
    data class FetchLoginConfigResult(val status: Status, val gameTrialStatus: NGP_GameTrialStatus, val response: NgpLoginConfigurationQuery.Data?)

    /**
     * Holds the same fields as RegistrationConfigResult in ui.api.
     */
    data class FetchRegistrationConfigResult(val status: Status, val gameTrialStatus: NGP_GameTrialStatus, val response: NgpRegistrationConfigurationMutation.Data?)

    /**
     * Returns the submitted input fields alongside the status and any next flow state.
     */
    data class FetchRegistrationSubmitResult(val status: Status, val inputFields: NGPSignupRegistrationInputFields, val flowState: SignupFlowState?)
}
