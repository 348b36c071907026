package com.netflix.mediaclient.ui.auth.accounttransfer

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.SocialState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account transfer through the start: a guest who signs in to an account is offered to keep the guest's progress; and the rules the transfer rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AccountTransferTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val example = ExampleStart()

    @After
    fun tearDown() = example.stop()

    private fun hasNode(tag: String) = compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aGuestWhoSignsInIsOfferedTheTransferAndTheClaimReachesTheStandIn() {
        // A guest (a non-registered member's account) whom the games server knows, and a member's account.
        example.accounts.add(AccountState.Account("guest-1", listOf(AccountState.Profile("guest-1", "Guest", handle = "guest#1")), "NON_REGISTERED_MEMBER"))
        example.addAccount("ann@example.com", "secret-1", AccountState.Profile("owner-1", "Ann", handle = "ann#1"))
        example.start().signInBySso("guest-1")
        assertEquals("guest-1", example.userAgent.getGuestAccountData()!!.playerId)

        // The guest chooses to sign in from the game (as the menu does) and signs in to the member's account.
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(example.game, "upsellSignIn")
        val host = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(example.game).nextStartedActivity).setup().get()
        example.signInOnHost(host, "ann@example.com", "secret-1", "Ann")

        // The transfer: keep the guest's progress and confirm. The server's players do not know the guest yet, so the
        // claim fails; closing its error goes back to the choice.
        compose.waitUntil(20_000) { hasNode(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST) }
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST).performClick()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE).performClick()
        example.idleUntil { hasNode("test_tag_error_dialog_ok") }
        compose.onNodeWithTag("test_tag_error_dialog_ok", useUnmergedTree = true).performClick()
        compose.waitForIdle()
        assertFalse(hasNode(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE))
        assertEquals("guest-1", example.userAgent.getGuestAccountData()!!.playerId)

        // Once it knows the guest, the claim reaches the stand-in and the flow ends.
        example.social.players["guest-1"] = SocialState.Player("guest-1", "guest#1")
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST).performClick()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE).performClick()
        example.idleUntil { example.userAgent.getGuestAccountData() == null }
        // The success animation ends the flow; it may start after the claim's answer reaches the screen.
        example.idleUntil { compose.mainClock.advanceTimeBy(100); host.isFinishing }
        assertNull(example.userAgent.getGuestAccountData())
        assertTrue(host.isFinishing)
    }

    @Test
    fun beforeThePlatformRunsTheTransferHasNoUserDataAndClosingItsErrorLeaves() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        val model = AccountTransferViewModelFactory().create(AccountTransferViewModel::class.java)
        model.fetchUserData()
        example.idleUntil { model.showErrorState.value.show }
        assertEquals(StatusCode.INTERNAL_ERROR.getValue(), model.showErrorState.value.errorCode)
        model.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(model.showErrorState.value.event))
        assertEquals(AccountTransferViewModel.Event.Close(success = false), model.navigateTo.value)
    }
}
