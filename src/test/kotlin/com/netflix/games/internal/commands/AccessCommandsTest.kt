/*
 * Starts NetflixPlatformImpl on the Robolectric application, then sends each player-access command
 * as a broadcast. Each command must produce exactly one matching "_COMPLETE" broadcast.
 */
package com.netflix.games.internal.commands

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.sentBroadcasts
import com.netflix.mediaclient.service.NetflixPlatformImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The test commands of player access, received as broadcasts, reach the access service of the game's AccessApi. */
@RunWith(RobolectricTestRunner::class)
class AccessCommandsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls for up to 10 s, idling the main looper so receivers and posted work run, with a 5 ms
     * sleep for other threads. It then requires exactly one completion, so a missing or doubled
     * report fails. For example, CHECK_PLAYER_ACCESS expects CHECK_PLAYER_ACCESS_COMPLETE.
     */
    private fun sendAndAwait(action: String) {
        app.sendBroadcast(Intent(action))
        val deadline = System.currentTimeMillis() + 10_000
        while (sentBroadcasts(app).none { it.action == "${action}_COMPLETE" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, sentBroadcasts(app).count { it.action == "${action}_COMPLETE" })
    }

    @Test
    fun theCheckAndTheResetOfTheStartsAccessServiceReportDone() {
        // The platform starts before any command is sent.
        NetflixPlatformImpl(app).start()

        sendAndAwait("com.netflix.games.CHECK_PLAYER_ACCESS")
        sendAndAwait("com.netflix.games.RESET_LAST_PLAYER_ACCESS")
    }
}
