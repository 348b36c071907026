/*
 * Opens MenuActivity with the DISCOVERY_PROFILE_GATE_PRE_PLAY setting, after one profile is signed
 * in and a game is in the catalogue, and checks the composed gate through test tags and texts. The
 * steps run in order. The start intent is sent and picked up. The activity is built from it and
 * the test waits until the gate's profile button exists. Opening the bottom menu and choosing the
 * game-handle entry starts IdentityActivity and closes the menu. Compose content is only queried
 * after each wait, because it loads asynchronously.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.netflix.example.ExampleStart
import com.netflix.example.ExampleStart.Companion.screenshot
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GameState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The menu opened for the discovery profile gate, from the start with Ann signed in: the portrait gate and its bottom menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoveryProfileGateTest {
    /**
     * The rule is empty because the content comes from the activity that Robolectric builds, not
     * from the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val start = ExampleStart()

    @After
    fun stop() = start.stop()

    @Test
    fun theGateShowsTheProfileWhoseBottomMenuOpensTheGameHandle() {
        start.start()
        // A game in the catalogue: the page under the gate shows its sections.
        start.games.add(GameState.Game(5, "Tile Town", mapOf("GAME_ART_VERTICAL" to "box-5"), tags = listOf("Puzzle")))
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")

        // startMenuSettingsActivity only sends the intent. start.nextStarted takes it for
        // MenuActivity, and setup() runs the activity through its lifecycle.
        MenuActivity.startMenuSettingsActivity(start.app, MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY, true, "menu")
        val menu = Robolectric.buildActivity(MenuActivity::class.java, start.nextStarted(MenuActivity::class.java)).setup().get()
        // The gate composes after data loads, so the profile button's tag is awaited as the sign
        // that the gate is ready.
        start.idleUntil { compose.onAllNodesWithTag("ProfileGateToolbar_profile_button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("DiscoveryProfileGate_portrait").assertExists()
        screenshot(menu.window.decorView, "discovery-profile-gate")

        compose.onNodeWithTag("ProfileGateToolbar_profile_button").performClick()
        compose.onNodeWithText("Profile settings").assertExists()
        compose.onNodeWithText("Manage game handle").performClick()
        // The start may come after the click, so peekNextStartedActivity polls without using it
        // up. nextStartedActivity then takes it for the check.
        start.idleUntil { shadowOf(menu).peekNextStartedActivity() != null }
        assertEquals(IdentityActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
        // Choosing an entry closes the bottom menu, so its title is gone.
        compose.onNodeWithText("Profile settings").assertDoesNotExist()
    }
}
