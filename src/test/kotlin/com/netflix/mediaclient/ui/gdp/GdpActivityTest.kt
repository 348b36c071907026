/*
 * Drives the game details screen end to end under Robolectric. Setup registers two games and signs
 * Ann in through ExampleStart. Each test opens the menu screen, asks DeeplinkLauncher.openGdp for
 * a game, and builds the recorded intent into a real GdpActivity. open then waits until the
 * GdpViewModel state is Async.Success or Async.Fail, so Compose assertions only run against a
 * settled page. The checks cover the rating line and developer, moving to a similar game, the
 * error text for an unknown id, and the query parameters of the share link.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.netflix.depp.impl.pinot.tracking.EntityTrackingInfo
import com.netflix.example.ExampleStart
import com.netflix.example.ExampleStart.Companion.screenshot
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.DeeplinkLauncher
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GameState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The game details page, opened by a deep link (DeeplinkLauncher.openGdp) from the in-game menu, from the start with Ann signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GdpActivityTest {
    /**
     * An empty compose rule has no content of its own; it finds the Compose hierarchy that the
     * built GdpActivity sets, so onNodeWithText queries that activity's UI.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start = ExampleStart()

    @Before
    fun signIn() {
        // Game 7 is added so that game 5's similarGameIds has a target whose title can be clicked.
        start.games.add(GameState.Game(7, "Word Quest"))
        // The rating and tag of this game appear in the first test as the joined line "PEGI 7 ·
        // Puzzle".
        start.games.add(GameState.Game(5, "Tile Town", synopsis = "Build a town.", developer = "Studio Five",
            tags = listOf("Puzzle"), rating = "PEGI 7", similarGameIds = listOf(7)))
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
    }

    @After
    fun stop() = start.stop()

    /** Opens the page of [gameId] by a deep link from [from] and waits until it has loaded or failed. */
    private fun open(from: NetflixActivity, gameId: Int): GdpActivity {
        // The tracking info takes the game id as its entity id; the call starts an activity on
        // from, which Robolectric records instead of launching.
        DeeplinkLauncher.openGdp(from, gameId, null, EntityTrackingInfo(gameId, "Game:$gameId", "request", 0, 0, null, null))
        // nextStartedActivity removes the recorded intent as it reads it, so each open consumes
        // one; setup takes the activity through create, start and resume.
        val gdp = Robolectric.buildActivity(GdpActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(gdp)[GdpViewModel::class.java]
        // Either end state stops the wait, so a load that fails also returns, which the
        // unknown-game test relies on.
        start.idleUntil { viewModel.state.value.let { it is Async.Success || it is Async.Fail } }
        return gdp
    }

    private fun menu(): MenuActivity {
        // The menu is started from the application context, and its recorded intent is built into
        // a real MenuActivity, giving open a NetflixActivity to launch from.
        MenuActivity.startMenuSettingsActivity(start.app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, "menu")
        return Robolectric.buildActivity(MenuActivity::class.java, shadowOf(start.app).nextStartedActivity).setup().get()
    }

    @Test
    fun aDeepLinkOpensTheGamesPageWithItsRatingAndPublisherAndASimilarGameOpensItsOwn() {
        val gdp = open(menu(), 5)
        compose.onNodeWithText("Tile Town").assertIsDisplayed()
        compose.onNodeWithText("PEGI 7 · Puzzle").assertIsDisplayed()
        compose.onNodeWithText("Studio Five").performScrollTo().assertIsDisplayed()
        // Word Quest is listed because game 5 names 7 among its similar games; clicking it starts
        // a new intent on gdp rather than changing this page.
        compose.onNodeWithText("Word Quest").performScrollTo().performClick()
        val similar = Robolectric.buildActivity(GdpActivity::class.java, shadowOf(gdp).nextStartedActivity).setup().get()
        // -1 is the default when the extra is absent, so a missing id fails here as well as a
        // wrong one.
        assertTrue(similar.intent.getIntExtra("gameId", -1) == 7)
        screenshot(gdp.window.decorView, "game-details")
    }

    @Test
    fun aGameTheServerDoesNotKnowShowsTheErrorPage() {
        // Only ids 5 and 7 were registered, so the load of 99 is expected to end in the error
        // state.
        open(menu(), 99)
        compose.onNodeWithText("The game's details could not be loaded.").assertIsDisplayed()
    }

    @Test
    fun theShareLinkOfAPageOpenedWithoutSharedMetadataCarriesNone() {
        val gdp = open(menu(), 5)
        compose.onNodeWithText("Share").performScrollTo().performClick()
        // The share action starts a chooser whose wrapped intent sits in EXTRA_INTENT; the link is
        // the text extra of that inner intent.
        val shared = shadowOf(gdp).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("game_sdk_android", link.getQueryParameter("source"))
        // The page was opened without shared metadata, so the parameter has to be absent
        // altogether, not merely empty.
        assertNull(link.getQueryParameter("sharedMetadataUuid"))
    }
}
