package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.api.Optional
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.ValueFragment
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in and sign-up screens' navigation (SdkAuthViewModel): each step's answer from the repository leads to
 * the screen its flow state's mode names, or to the error it carries.
 */
@RunWith(RobolectricTestRunner::class)
class SdkAuthViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The repository's answers, set by each test. */
    private var step = StatusWithFlowState(CommonStatus.OK, null)
    private var lastState: SignupFlowState? = null
    private var endOfTrial = false

    private val repository = object : AuthRepository {
        override suspend fun fetchLoginConfig() = AuthRepository.FetchLoginConfigResult(CommonStatus.OK, NGP_GameTrialStatus.NONE, null)
        override suspend fun fetchRegistrationConfig() = AuthRepository.FetchRegistrationConfigResult(CommonStatus.OK, NGP_GameTrialStatus.NONE, null)
        override fun fetchLastSignupFlowState() = lastState
        override suspend fun signupCreateGuestAccount() = step
        override suspend fun signupAccountConfirm(flowKey: String, ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields) = step
        override suspend fun signupReturningAccountContinue(flowKey: String) = step
        override suspend fun signupNavigateBack(flowKey: String) = step
        override suspend fun signupRegistrationSubmit(flowKey: String, inputFields: NGPSignupRegistrationInputFields) =
            AuthRepository.FetchRegistrationSubmitResult(step.status, inputFields, step.flowState)
        override fun loggedInsStatusFlow(): Flow<Boolean> = emptyFlow()
        override fun isEndOfTrial(context: Context) = endOfTrial
        override fun endOfTrialAccepted(context: Context) = Unit
        override suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String> =
            throw UnsupportedOperationException()
        override fun getGuestAccountData(): GuestAccountData? = null
        override fun getUserType(): UserType? = null
        override fun shouldShowAccountTransfer() = false
        override fun hasPlayedGame() = true
        override suspend fun login(loginParams: LoginParams) = step
        override suspend fun logout() = Unit
        override suspend fun refreshProfiles(): Status = CommonStatus.OK
        override suspend fun getProfilesList() = ProfilesResult(CommonStatus.OK, emptyList(), null)
        override suspend fun selectProfile(profileGuid: String, pin: String?) = UserAgent.ProfileSelectionResult(CommonStatus.OK, null)
    }

    private val events = mutableListOf<SdkAuthViewModel.Event>()

    private fun model() = SdkAuthViewModel(repository, SavedStateHandle(), Dispatchers.Unconfined, Dispatchers.Unconfined).also {
        CoroutineScope(Dispatchers.Unconfined).launch { it.navigateTo.collect { event -> events.add(event) } }
    }

    private fun state(mode: String, status: SignupFlowState.Status? = null) = SignupFlowState("flow-1", SignupFlowState.Mode(mode,
        ModeFields(mode, registration.takeIf { mode == "R" }, null, active.takeIf { mode == "M" }, returning.takeIf { mode == "F" },
            confirm.takeIf { mode == "C" })), status)

    private val registration = ModeFields.OnNGPSignupRegistrationMode(null, null, null, null, null, null, null, null)
    private val active = ModeFields.OnNGPSignupMembershipActiveMode(ModeFields.Account("owner-1", false))
    private val returning = ModeFields.OnNGPSignupReturningAccountMode(null, null, null)
    private val confirm = ModeFields.OnNGPSignupAccountConfirmMode(null, null, null, null, null, null, null, null, null)

    private fun destination() = (events.last() as SdkAuthViewModel.Event.NavigateTo).destination

    private val fields = NGPSignupRegistrationInputFields(Optional.present("ann@example.com"), Optional.present("secret-1"), Optional.absent())

    @Test
    fun eachStepLeadsToTheScreenOfItsMode() {
        val model = model()
        step = StatusWithFlowState(CommonStatus.OK, state("C"))
        model.register("flow-1", fields)
        assertEquals(SdkAuthViewModel.AuthFlow.CONFIRM_TRIAL, destination())
        assertEquals("flow-1", model.flowKey)
        step = StatusWithFlowState(CommonStatus.OK, state("M"))
        model.handleConfirmTrial("flow-1", NGPSignupAccountConfirmInputFields(Optional.absent()))
        assertEquals(SdkAuthViewModel.AuthFlow.PROFILES_GATE, destination())
        step = StatusWithFlowState(CommonStatus.OK, state("F"))
        model.register("flow-1", fields)
        assertEquals(SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND, destination())
        step = StatusWithFlowState(CommonStatus.OK, state("R"))
        model.handleConfirmAccountFound("flow-1")
        assertTrue(destination() is SdkAuthViewModel.AuthFlow.REGISTER)
        assertEquals(false, model.loading.get())

        // A failed step shows its error on the registration screen.
        step = StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
        model.register("flow-1", fields)
        assertEquals(CommonStatus.INTERNAL_ERROR, (events.last() as SdkAuthViewModel.Event.ShowError).status)
    }

    @Test
    fun aRegistrationRefusedForAnExistingAccountOffersTheChoiceWithTheEnteredCredentials() {
        val model = model()
        val alert = SignupFlowState.Alert(SignupFlowState.Title("TextValue", ValueFragment("Account exists")),
            SignupFlowState.AlertText("TextValue", ValueFragment("Sign in instead?")), "E1", null, null)
        step = StatusWithFlowState(CommonStatus.OK, state("R", SignupFlowState.Status(LeaderboardEntry.ACCOUNT_ALREADY_EXISTS, alert)))
        model.register("flow-1", fields)
        val choice = events.last() as SdkAuthViewModel.Event.ShowServerErrorWithChoice
        assertEquals(listOf("Account exists", "Sign in instead?", "ACCOUNT_ALREADY_EXISTS", "ann@example.com", "secret-1"),
            listOf(choice.title, choice.message, choice.errorCode, choice.emailToPass, choice.pwdToPass))

        step = StatusWithFlowState(CommonStatus.OK, state("R", SignupFlowState.Status(LeaderboardEntry.UNKNOWN_ERROR, alert)))
        model.register("flow-1", fields)
        assertEquals("E1", (events.last() as SdkAuthViewModel.Event.ShowServerError).errorCode)
    }

    @Test
    fun aLoginGoesToTheProfileGateOrToTheAccountFoundOrShowsItsError() {
        val model = model()
        val params = LoginParams.Credentials("ann@example.com", "secret-1")
        step = StatusWithFlowState(CommonStatus.OK, null)
        model.login(params)
        assertEquals(SdkAuthViewModel.AuthFlow.PROFILES_GATE, destination())
        // A refused login that still found the account continues there.
        step = StatusWithFlowState(CommonStatus.INTERNAL_ERROR, state("F"))
        model.login(params)
        assertEquals(SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND, destination())
        step = StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
        model.login(params)
        assertTrue((events.last() as SdkAuthViewModel.Event.ShowError).destination is SdkAuthViewModel.AuthFlow.LOGIN)
    }

    @Test
    fun theFirstScreenIsTheSavedSignupStepElseTheTrialEndElseTheWelcome() {
        lastState = state("C")
        model().populateAuthFlowStatus(context, false, false, false)
        assertEquals(SdkAuthViewModel.AuthFlow.CONFIRM_TRIAL, destination())
        lastState = null
        endOfTrial = true
        model().populateAuthFlowStatus(context, false, false, false)
        assertEquals(SdkAuthViewModel.AuthFlow.END_TRIAL, destination())
        endOfTrial = false
        model().populateAuthFlowStatus(context, false, false, false)
        assertEquals(SdkAuthViewModel.AuthFlow.WELCOME, destination())
    }
}
