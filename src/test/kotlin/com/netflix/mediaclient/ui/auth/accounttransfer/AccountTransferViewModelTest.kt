package com.netflix.mediaclient.ui.auth.accounttransfer

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.GuestToProfile
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guest's progress moved to a member profile (account transfer): the choice on GuestToProfile, the confirmation
 * and the claim through the repository. No screen of the tree hosts it yet.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTransferViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    private val claims = mutableListOf<Pair<String, Boolean>>()
    private var claimAnswer: NetflixResult<String> = NetflixResult.Success("guest-7")

    /** A signed-in guest who is also a member's profile: the answers a running platform gives. */
    private val repository = object : AuthRepository {
        override fun getGuestAccountData() = GuestAccountData("guest-7", "Ann", null, null, null, "profile-guest")
        override suspend fun getProfilesList() = ProfilesResult(CommonStatus.OK, emptyList(), null)
        override fun hasPlayedGame() = true
        override suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String> =
            claimAnswer.also { claims += guestPlayerId to userChoseGuestForTransfer }
        override suspend fun fetchLoginConfig() = AuthRepository.FetchLoginConfigResult(CommonStatus.OK, NGP_GameTrialStatus.NONE, null)
        override suspend fun fetchRegistrationConfig() = AuthRepository.FetchRegistrationConfigResult(CommonStatus.OK, NGP_GameTrialStatus.NONE, null)
        override fun fetchLastSignupFlowState() = null
        override suspend fun signupCreateGuestAccount() = StatusWithFlowState(CommonStatus.OK, null)
        override suspend fun signupAccountConfirm(flowKey: String, ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields) =
            StatusWithFlowState(CommonStatus.OK, null)
        override suspend fun signupReturningAccountContinue(flowKey: String) = StatusWithFlowState(CommonStatus.OK, null)
        override suspend fun signupNavigateBack(flowKey: String) = StatusWithFlowState(CommonStatus.OK, null)
        override suspend fun signupRegistrationSubmit(flowKey: String, inputFields: NGPSignupRegistrationInputFields) =
            AuthRepository.FetchRegistrationSubmitResult(CommonStatus.OK, inputFields, null)
        override fun loggedInsStatusFlow(): Flow<Boolean> = emptyFlow()
        override fun isEndOfTrial(context: Context) = false
        override fun endOfTrialAccepted(context: Context) = Unit
        override fun getUserType() = UserType.GUEST
        override fun shouldShowAccountTransfer() = true
        override suspend fun login(loginParams: LoginParams) = StatusWithFlowState(CommonStatus.OK, null)
        override suspend fun logout() = Unit
        override suspend fun refreshProfiles(): Status = CommonStatus.OK
        override suspend fun selectProfile(profileGuid: String, pin: String?) = UserAgent.ProfileSelectionResult(CommonStatus.OK, null)
    }

    private val noImages = object : ImageRepository {
        override suspend fun loadBitmap(url: String): Bitmap = throw IOException(url)
        override suspend fun loadDrawable(url: String): GifDrawable = throw IOException(url)
        override suspend fun fetchBitmap(url: String): Bitmap = throw IOException(url)
    }

    private fun model() = AccountTransferViewModel(repository, ioDispatcher = Dispatchers.Unconfined).also { it.fetchUserData() }

    @Test
    fun keepingTheGuestProgressClaimsTheGuestAccountAndClosesOnceConfirmed() {
        val model = model()
        compose.setContent { ImageRepositoryProvider(noImages) { GuestToProfile(model.usersInfo.value!!, model.uiEventHandler) } }
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST).performClick()
        assertEquals(true, model.confirmationDialogState.value?.userChoseKeepGuest)

        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
        assertEquals(listOf("guest-7" to true), claims)
        assertEquals(true, model.confirmationDialogState.value?.isConfirmed)
        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnConfirmAnimationFinish)
        assertEquals(AccountTransferViewModel.Event.Close(success = true), model.navigateTo.value)
    }

    @Test
    fun aFailedClaimOrMissingUserDataShowsAnErrorWhoseCloseGoesBack() {
        val model = model()
        claimAnswer = NetflixResult.withError(StatusCode.NET_GENERAL_NETWORK_ERROR.getValue())
        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress)
        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
        assertEquals(listOf("guest-7" to false), claims)
        val error = model.showErrorState.value
        assertEquals(ShowError(true, StatusCode.NET_GENERAL_NETWORK_ERROR.getValue(), AccountTransferUiEvent.OnConfirmationBackClicked), error)
        // Closing the error leaves the confirmation, back at the choice.
        model.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.event))
        assertNull(model.confirmationDialogState.value)

        // Made as the program makes it, before the platform runs: no user data, and closing the error leaves the screen.
        NetflixPlatformProvider.netflixPlatformProperty = null
        val unstarted = AccountTransferViewModelFactory().create(AccountTransferViewModel::class.java)
        unstarted.fetchUserData()
        var shown: ShowError? = null
        repeat(100) { shown = unstarted.showErrorState.value.takeIf { it.show }; if (shown == null) Thread.sleep(20) }
        assertEquals(StatusCode.INTERNAL_ERROR.getValue(), shown!!.errorCode)
        unstarted.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(shown!!.event))
        assertEquals(AccountTransferViewModel.Event.Close(success = false), unstarted.navigateTo.value)
    }
}
