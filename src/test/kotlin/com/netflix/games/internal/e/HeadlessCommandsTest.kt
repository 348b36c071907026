/*
 * Runs ExampleStart with WidevineDevice as Robolectric's MediaDrm shadow. Each test adds one
 * account after the start, sends HEADLESS_LOGIN with its email and password, and waits for
 * HEADLESS_LOGIN_COMPLETE. An account with an adult profile reports success and the player id. An
 * account whose only profile is a kids profile reports failure.
 */
package com.netflix.games.internal.e

import android.content.Intent
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.example.sentBroadcasts
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The headless test commands, received as broadcasts by the example game's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class HeadlessCommandsTest {
    /**
     * Every test builds its own start, and tearDown stops it.
     */
    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun aHeadlessLoginWithTheAccountsEmailAndPasswordReportsThePlayersId() {
        start.start()
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("p-1", "Ann", handle = "ann_1"))

        start.app.sendBroadcast(Intent("com.netflixgames.HEADLESS_LOGIN").putExtra("email", "ann@example.com").putExtra("password", "secret-1"))

        var done: Intent? = null
        // The predicate also captures the first completion intent into done, and idleUntil stops
        // once it is found.
        start.idleUntil { sentBroadcasts(start.app).firstOrNull { it.action == "com.netflixgames.HEADLESS_LOGIN_COMPLETE" }?.also { done = it } != null }
        // The default is false, so a missing extra fails the test.
        assertEquals(true, done!!.getBooleanExtra("success", false))
        // The reported ucid must equal the player id the user agent holds after the login.
        assertEquals(start.userAgent.getCurrentPlayerId(), done!!.getStringExtra("ucid"))
    }

    @Test
    fun aHeadlessLoginToAnAccountWithOnlyAKidsProfileReportsItsEnd() {
        start.start()
        start.addAccount("kim@example.com", "secret-2", AccountState.Profile("p-2", "Kim", isKids = true, handle = "kim_2"))

        start.app.sendBroadcast(Intent("com.netflixgames.HEADLESS_LOGIN").putExtra("email", "kim@example.com").putExtra("password", "secret-2"))

        var done: Intent? = null
        start.idleUntil { sentBroadcasts(start.app).firstOrNull { it.action == "com.netflixgames.HEADLESS_LOGIN_COMPLETE" }?.also { done = it } != null }
        // The default is true, so only an explicit false passes.
        assertEquals(false, done!!.getBooleanExtra("success", true))
    }
}
