/*
 * Implements AuthRepository with canned answers that return at once and need no network or stored
 * user. Arguments are ignored, except that signupRegistrationSubmit echoes the submitted input
 * fields. Statuses are OK, optional results are null or empty, and config data is built from null
 * constructor arguments. The login status flow emits a single true and completes.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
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
import kotlinx.coroutines.flow.flow

/**
 * Fake repository that returns fixed results.
 */
class SdkAuthFakeRepository : AuthRepository {
    /**
     * Every status this fake returns is CommonStatus.OK with a null flow state or null data, so
     * callers always take their success path.
     */
    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
        // Trial status is NONE and the query data gets null for both constructor arguments.
        return AuthRepository.FetchLoginConfigResult(
            CommonStatus.OK,
            NGP_GameTrialStatus.NONE,
            NgpLoginConfigurationQuery.Data(null, null)
        )
    }

    /**
     * Login reports OK for any parameters, with no signup flow state attached.
     */
    override suspend fun login(loginParams: LoginParams): StatusWithFlowState =
        StatusWithFlowState(CommonStatus.OK, null)

    /**
     * Matches the login config: NONE trial status and data built from a single null argument.
     */
    override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult =
        AuthRepository.FetchRegistrationConfigResult(
            CommonStatus.OK,
            NGP_GameTrialStatus.NONE,
            NgpRegistrationConfigurationMutation.Data(null)
        )

    /**
     * No signup flow state is kept, so asking for the last one always gets null.
     */
    override fun fetchLastSignupFlowState(): SignupFlowState? = null

    override suspend fun signupAccountConfirm(
        flowKey: String,
        ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields
    ): StatusWithFlowState {
        // Flow key and confirm fields are not read; confirmation always reports OK.
        return StatusWithFlowState(CommonStatus.OK, null)
    }

    override suspend fun signupRegistrationSubmit(
        flowKey: String,
        inputFields: NGPSignupRegistrationInputFields
    ): AuthRepository.FetchRegistrationSubmitResult {
        // Input fields go back exactly as passed in, so a caller reading them sees its own values.
        return AuthRepository.FetchRegistrationSubmitResult(
            status = CommonStatus.OK,
            inputFields = inputFields,
            flowState = null
        )
    }

    override suspend fun claimGuestAccount(
        guestPlayerId: String,
        userChoseGuestForTransfer: Boolean
    ): NetflixResult<String> {
        // Returns the same placeholder string with no error, whatever guest id or choice is passed.
        return NetflixResult.withData(
            "some string"
        )
    }

    override suspend fun signupCreateGuestAccount(): StatusWithFlowState {
        return StatusWithFlowState(CommonStatus.OK, null)
    }

    /**
     * The flow key is not read; continuing and navigating back both report OK with no new flow
     * state.
     */
    override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState {
        return StatusWithFlowState(CommonStatus.OK, null)
    }

    override suspend fun signupNavigateBack(flowKey: String): StatusWithFlowState {
        return StatusWithFlowState(CommonStatus.OK, null)
    }

    override suspend fun selectProfile(
        profileGuid: String,
        pin: String?
    ): UserAgent.ProfileSelectionResult =
        UserAgent.ProfileSelectionResult(CommonStatus.OK, null)

    /**
     * OK with an empty profile list, so any caller listing profiles sees none.
     */
    override suspend fun getProfilesList(): ProfilesResult =
        ProfilesResult(CommonStatus.OK, listOf(), null)

    override suspend fun refreshProfiles(): Status {
        return CommonStatus.OK
    }

    override suspend fun logout() = Unit

    /**
     * No user type or guest account data exists in this fake, so both getters return null.
     */
    override fun getUserType(): UserType? = null

    override fun getGuestAccountData(): GuestAccountData? = null

    override fun shouldShowAccountTransfer(): Boolean = false

    /**
     * A game counts as played, yet the trial never ends and accepting its end does nothing.
     */
    override fun hasPlayedGame(): Boolean = true
    override fun isEndOfTrial(context: Context): Boolean = false

    override fun endOfTrialAccepted(context: Context) = Unit

    override fun loggedInsStatusFlow(): Flow<Boolean> {
        // Each collection runs this block anew, so every collector receives one true and then
        // completion.
        return flow {
            emit(true)
        }
    }
}
