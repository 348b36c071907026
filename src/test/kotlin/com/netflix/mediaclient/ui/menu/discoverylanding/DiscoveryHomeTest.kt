package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.netflix.example.ExampleStart
import com.netflix.example.ExampleStart.Companion.screenshot
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.gdp.GdpActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GameState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The in-game menu's discovery home, opened from the example game's second start with a member signed in on the games stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoveryHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val test = TestName()

    private val start = ExampleStart()

    @Before
    fun start() {
        // Box shots show once their box art is there.
        val art = { id: Int -> mapOf("GAME_ART_VERTICAL" to "box-$id", "APP_ICON" to "icon-$id") }
        start.games.apply {
            add(GameState.Game(5, "Tile Town", art(5), developer = "Studio Five", tags = listOf("Puzzle"), rating = "PEGI 7"))
            add(GameState.Game(7, "Word Quest", art(7), tags = listOf("Words")))
            played.add(5)
            // The game being played, whose title the home's toolbar shows.
            add(GameState.Game(9, "Card Club", art(9)))
            currentGameId = 9
        }
        start.accounts.add(AccountState.Account("ann", listOf(AccountState.Profile("ann", "Ann", handle = "ann#1")),
            // The guest's test signs in a non-registered member's account.
            if (test.methodName.startsWith("aGuest")) "NON_REGISTERED_MEMBER" else "CURRENT_MEMBER"))
        // The config fetched at a start (its home experience the discovery home) is in force from the next one.
        start.start().restart().signInBySso("ann")
    }

    @After
    fun stop() = start.stop()

    /** The menu as the access check opens it for the discovery home, once [text] shows. */
    private fun menu(text: String): MenuActivity {
        MenuActivity.startMenuSettingsActivity(start.app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, "menu")
        val menu = Robolectric.buildActivity(MenuActivity::class.java, start.nextStarted(MenuActivity::class.java)).setup().get()
        start.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        return menu
    }

    @Test
    fun theHomeShowsTheToolbarAndTheCataloguesSectionsAndAPlayedGamesCardOpensItsDetailsPage() {
        val menu = menu("All games")
        start.idleUntil { compose.onAllNodesWithText("Ann", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        screenshot(menu.window.decorView, "discovery-home")
        // The portrait toolbar: the current game's title and the signed-in profile.
        compose.onNode(hasText("Card Club") and hasAnyAncestor(hasTestTag("DiscoveryToolbarPortrait_title"))).assertIsDisplayed()
        compose.onNodeWithTag("ProfileIcon_profile_name", useUnmergedTree = true).assertTextEquals("Ann")
        listOf("Continue playing", "All games").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        // Word Quest's box shots in "All games" and in its tag's gallery.
        assertEquals(2, compose.onAllNodesWithText("Word Quest").fetchSemanticsNodes().size)

        compose.onAllNodesWithText("Tile Town")[0].performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(GdpActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(GdpActivity::class.java, intent).setup()
        start.idleUntil { compose.onAllNodesWithText("Studio Five").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PEGI 7 · Puzzle").assertIsDisplayed()
        // The toolbar's play button closes the menu, back to the game.
        compose.onNodeWithText("Play game").assertIsDisplayed().performClick()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorNotice() {
        start.server.stop()
        val menu = menu("Something went wrong")
        screenshot(menu.window.decorView, "discovery-home-error")
    }

    @Test
    fun aGuestSeesTheUpsellWhoseSignInOpensTheSignIn() {
        val menu = menu("Sign In")
        screenshot(menu.window.decorView, "discovery-guest-upsell")
        compose.onNodeWithText("Sign In").performClick()
        assertEquals(SdkAuthActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
    }
}
