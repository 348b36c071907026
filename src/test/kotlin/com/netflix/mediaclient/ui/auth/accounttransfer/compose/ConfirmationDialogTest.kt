/*
 * Renders ConfirmationDialog under Robolectric from a Compose state field and records each
 * callback as a word in `events`, so the assertions check both the texts shown and which handlers
 * ran, in order. Because `state` is backed by mutableStateOf, each later `state = state.copy(...)`
 * recomposes the content that show() already set, without a second setContent. The first test
 * walks the text choices. The second checks that the buttons are locked while a transfer runs and
 * that a confirmed transfer calls the extra action only after its delay.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationDialogTest {
    @get:Rule
    val compose = createComposeRule()

    private val events = mutableListOf<String>()
    /**
     * Positional values; the copy calls below use the named fields guestName, userChoseKeepGuest,
     * memberHasProgress, isInProgress and isConfirmed, and with every flag false the first test
     * expects the texts about the guest's progress being lost.
     */
    private var state by mutableStateOf(ConfirmationDialogState("guest-1", null, "Ana", false, false, false, false))

    private fun show() = compose.setContent {
        ConfirmationDialog(state, onContinue = { events += "continue" }, onDismiss = { events += "back" }, onExtraAction = { events += "closed" })
    }

    @Test
    fun theTextsFollowTheChoiceAndTheButtonsReachTheirHandlers() {
        show()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE).assertTextEquals("Replace the progress?")
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC).assertTextEquals("The progress of Guest will be lost.")
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE).performClick()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK).performClick()
        // The order proves each tag reaches its own handler: continue, then back, and
        // onExtraAction is never called by these clicks.
        assertEquals(listOf("continue", "back"), events)

        // kept the guest: the member's progress is named when there is some, else the guest's alternative texts
        state = state.copy(userChoseKeepGuest = true, memberHasProgress = true)
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC).assertTextEquals("The progress of Ana will be lost.")
        // userChoseKeepGuest stays true from the previous copy, so turning memberHasProgress off
        // selects the guest's alternative title and description, now with the new name.
        state = state.copy(guestName = "Kit", memberHasProgress = false)
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE).assertTextEquals("Keep the progress of Kit?")
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC).assertTextEquals("The progress of Kit moves to your profile.")
    }

    @Test
    fun aTransferInProgressLocksTheButtonsAndAConfirmedOneClosesAfterItsCheckmark() {
        state = state.copy(isInProgress = true)
        show()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK).assertIsNotEnabled()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE).assertIsNotEnabled()

        // Switching from in progress to confirmed must not call any handler at once; the empty
        // list after waitForIdle shows the close is delayed.
        state = state.copy(isInProgress = false, isConfirmed = true)
        compose.waitForIdle()
        assertEquals(emptyList<String>(), events)
        // Both the Compose test clock and the Robolectric main looper are moved 1100 ms ahead, so
        // a delay timed by either one has passed before the close is expected.
        compose.mainClock.advanceTimeBy(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        compose.waitForIdle()
        assertEquals(listOf("closed"), events)
        // After the close, back still stays disabled.
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK).assertIsNotEnabled()
    }
}
