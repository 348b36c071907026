/*
 * Checks the profile settings sheet for a member and for a guest: which entries it shows, what a
 * pick reports and when the sheet dismisses. Each test composes the sheet through show with a
 * fresh profile. events collects every UiEvent passed to the sheet's event callback and dismissed
 * counts onDismiss calls, so a test can tell an entry that reports and closes from a close that
 * only dismisses. The fixed MenuAboutGame supplies the about block's text, including the esn line
 * that appears only after a long press.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsSheetTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Appended to in callback order and compared whole, so an extra or missing event fails the
     * test.
     */
    private val events = mutableListOf<UiEvent>()
    /**
     * A value of 1 after one action checks that the sheet closed exactly once.
     */
    private var dismissed = 0
    private val game = MenuAboutGame(sdkVersion = "1.7.0", gameVersion = "2.0", gameBuildVersion = "200", esn = "NFGSDK-test")

    /**
     * handle decides between the "Manage" and "Create" wording of the handle entry; isGuest
     * decides whether the account entries are shown.
     */
    private fun show(handle: String?, isGuest: Boolean) = compose.setContent {
        val profile = UserProfileImpl(ProfileFragment("guid-1", "ucid-1", "Ana", null, null, null, null, null, null, null, null))
            .apply { fullHandle = handle }
        ProfileSettingsSheet(profile, game, { events += it }, onDismiss = { dismissed++ }, isGuest = isGuest)
    }

    @Test
    fun aMemberPicksAnEntryItIsReportedAndTheSheetCloses() {
        show(handle = "ana#1234", isGuest = false)

        compose.onNodeWithText("Manage game handle").assertExists()
        // These four entries form the member-only set; the guest test asserts that the same four
        // are absent.
        listOf(
            TEST_TAG_PROFILE_SETTINGS_SHEET_ONLINE_VISIBILITY_BUTTON, TEST_TAG_PROFILE_SETTINGS_SHEET_SWITCH_PROFILE_BUTTON,
            TEST_TAG_PROFILE_SETTINGS_SHEET_ACCOUNT_BUTTON, TEST_TAG_PROFILE_SETTINGS_SHEET_SIGN_OUT_BUTTON,
        ).forEach { compose.onNodeWithTag(it).assertExists() }
        compose.onNodeWithText("SDK version 1.7.0").assertExists()

        // The blocked-players entry lies further down the sheet, so it is scrolled into view
        // before the click.
        compose.onNodeWithTag(TEST_TAG_PROFILE_SETTINGS_SHEET_BLOCKED_PLAYERS_BUTTON).performScrollTo().performClick()
        // Lets the callback and the dismissal run before the two counters are read.
        compose.waitForIdle()

        assertEquals(listOf<UiEvent>(MenuUiEvent.OpenBlockedPlayers), events)
        assertEquals(1, dismissed)
    }

    @Test
    fun aGuestSeesNoAccountEntriesAndClosingReportsNothing() {
        show(handle = null, isGuest = true)

        compose.onNodeWithText("Create game handle").assertExists()
        listOf(
            TEST_TAG_PROFILE_SETTINGS_SHEET_ONLINE_VISIBILITY_BUTTON, TEST_TAG_PROFILE_SETTINGS_SHEET_SWITCH_PROFILE_BUTTON,
            TEST_TAG_PROFILE_SETTINGS_SHEET_ACCOUNT_BUTTON, TEST_TAG_PROFILE_SETTINGS_SHEET_SIGN_OUT_BUTTON,
        ).forEach { compose.onNodeWithTag(it).assertDoesNotExist() }
        compose.onNodeWithTag(TEST_TAG_PROFILE_SETTINGS_SHEET_HELP_BUTTON).assertExists()

        // Closing must dismiss once and leave events empty.
        compose.onNodeWithTag(TEST_TAG_PROFILE_SETTINGS_SHEET_CLOSE_BUTTON).performClick()
        compose.waitForIdle()

        assertEquals(emptyList<UiEvent>(), events)
        assertEquals(1, dismissed)
    }

    @Test
    fun aLongPressOnTheAboutBlockShowsTheDeviceEsn() {
        show(handle = null, isGuest = false)
        // The esn line starts hidden; only the long press on the about text below reveals it.
        compose.onNodeWithText("ESN NFGSDK-test").assertDoesNotExist()

        compose.onNodeWithText("SDK version 1.7.0").performScrollTo().performTouchInput { longClick() }

        compose.onNodeWithText("ESN NFGSDK-test").assertExists()
    }
}
