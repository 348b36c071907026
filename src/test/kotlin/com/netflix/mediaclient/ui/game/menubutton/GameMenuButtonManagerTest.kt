/*
 * Tests the GameMenuButtonManager taken from ExampleStart's sdkUi. show puts the button over a
 * game activity, and the test reads it back through getLocation, getRectOnScreen and
 * isWelcomeMessageShowing. The greeting appears once per session until clearAll and reset end that
 * session. A signed-out player gets an error result and no button, and a finishing activity loses
 * its button. The main looper is idled after each show so the popup is placed before it is read.
 */
package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game menu button as the start makes it (GameMenuButtonManager over GameMenuButtonPopupWindow), for Ann signed in by SSO. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class GameMenuButtonManagerTest {
    private val start = ExampleStart()
    /**
     * Lazy, so the platform is read only after start.start() has run in the test.
     */
    private val manager by lazy { start.platform.sdkUi.getGamesMenuButtonInfoProvider() as GameMenuButtonManager }

    @After
    fun stop() = start.stop()

    private fun signIn() {
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
    }

    /**
     * idleFor advances the looper clock by millis and runs the work due by then; the default of 0
     * runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Reads the header of the most recently shown popup window.
     */
    private fun shownHeader() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        .contentView.findViewById<TextView>(R.id.message_header)!!

    @Test
    fun theButtonGreetsTheProfileOnceASessionUntilTheMenusAreReset() {
        start.start()
        signIn()
        val game = start.game
        manager.reset() // a new session: other tests' buttons ran in this process

        assertTrue(manager.show(start.userAgent, game, Location.BottomLeft) is NetflixResult.Success)
        idle()
        assertEquals(Location.BottomLeft, manager.getLocation(game))
        assertTrue(manager.isWelcomeMessageShowing(game))
        assertEquals("Hi, Ann", shownHeader().text.toString())
        assertFalse(manager.getRectOnScreen(game).isEmpty)
        // After 3 s of looper time the greeting is expected to be gone.
        idle(3000)
        assertFalse(manager.isWelcomeMessageShowing(game))

        // Another corner: a new window, and no second greeting in the same session.
        manager.show(start.userAgent, game, Location.TopRight)
        idle()
        assertEquals(Location.TopRight, manager.getLocation(game))
        assertFalse(manager.isWelcomeMessageShowing(game))

        // SdkUiImpl.clearAndResetAllNetflixMenus: the next session greets again.
        manager.clearAll()
        manager.reset()
        idle()
        // After clearAll the game has no button location until the button is shown again.
        assertNull(manager.getLocation(game))
        manager.show(start.userAgent, game, Location.TopRight)
        idle()
        assertTrue(manager.isWelcomeMessageShowing(game))
        // Cleared so no popup outlives the test.
        manager.clearAll()
    }

    @Test
    fun noButtonForASignedOutPlayerNorAfterItsActivityFinishes() {
        start.start()
        // A plain Activity stands as the game; the controller is kept to drive its lifecycle.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val game = controller.get()

        val refused = manager.show(start.userAgent, game, Location.TopRight)
        idle()
        // The refusal comes back as an error result whose code the test expects to be -3.
        assertEquals(-3, refused.error?.code)
        assertNull(manager.getLocation(game))

        signIn()
        manager.show(start.userAgent, game, Location.TopRight)
        idle()
        assertEquals(Location.TopRight, manager.getLocation(game))
        game.finish()
        // Finishing and then pausing, with idling, removes the button, so the location and
        // rectangle then read as empty.
        controller.pause()
        idle()
        assertNull(manager.getLocation(game))
        assertTrue(manager.getRectOnScreen(game).isEmpty)
    }
}
