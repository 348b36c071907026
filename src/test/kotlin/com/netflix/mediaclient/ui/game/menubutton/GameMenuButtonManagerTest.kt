package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import java.lang.reflect.Proxy
import java.time.Duration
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

/** The game menu button as the start makes it (GameMenuButtonManager over GameMenuButtonPopupWindow). */
@RunWith(RobolectricTestRunner::class)
class GameMenuButtonManagerTest {
    private val profile = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
        if (method.name == "getProfileName") "Ann" else null
    } as UserProfile

    /** A user agent that answers only whether a player is signed in and the current profile. */
    private fun userAgent(signedIn: Boolean) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "isUserLoggedIn" -> signedIn
            "getCurrentProfile" -> profile
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun shownHeader() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        .contentView.findViewById<TextView>(R.id.message_header)!!

    @Test
    fun theButtonGreetsTheProfileOnceASessionUntilTheMenusAreReset() {
        val manager = NetflixPlatformImpl(ApplicationProvider.getApplicationContext()) { emptyList() }.sdkUi.getGamesMenuButtonInfoProvider() as GameMenuButtonManager
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.reset() // a new session: other tests' buttons ran in this process

        assertTrue(manager.show(userAgent(true), game, Location.BottomLeft) is NetflixResult.Success)
        idle()
        assertEquals(Location.BottomLeft, manager.getLocation(game))
        assertTrue(manager.isWelcomeMessageShowing(game))
        assertEquals("Hi, Ann", shownHeader().text.toString())
        assertFalse(manager.getRectOnScreen(game).isEmpty)
        idle(3000)
        assertFalse(manager.isWelcomeMessageShowing(game))

        // Another corner: a new window, and no second greeting in the same session.
        manager.show(userAgent(true), game, Location.TopRight)
        idle()
        assertEquals(Location.TopRight, manager.getLocation(game))
        assertFalse(manager.isWelcomeMessageShowing(game))

        // SdkUiImpl.clearAndResetAllNetflixMenus: the next session greets again.
        manager.clearAll()
        manager.reset()
        idle()
        assertNull(manager.getLocation(game))
        manager.show(userAgent(true), game, Location.TopRight)
        idle()
        assertTrue(manager.isWelcomeMessageShowing(game))
    }

    @Test
    fun noButtonForASignedOutPlayerNorAfterItsActivityFinishes() {
        val manager = NetflixPlatformImpl(ApplicationProvider.getApplicationContext()) { emptyList() }.sdkUi.getGamesMenuButtonInfoProvider() as GameMenuButtonManager
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val game = controller.get()

        val refused = manager.show(userAgent(false), game, Location.TopRight)
        idle()
        assertEquals(-3, refused.error?.code)
        assertNull(manager.getLocation(game))

        manager.show(userAgent(true), game, Location.TopRight)
        idle()
        assertEquals(Location.TopRight, manager.getLocation(game))
        game.finish()
        controller.pause()
        idle()
        assertNull(manager.getLocation(game))
        assertTrue(manager.getRectOnScreen(game).isEmpty)
    }
}
