/*
 * Checks that the platform's gameplay-event reporter writes each start and stop event into string
 * preferences for automation in a debuggable app, and writes none when the debuggable flag is
 * cleared. startedReporter sets the application's debug flag and the log_game_play_events
 * preference before the platform is built and started, so both are in place when the reporter is
 * obtained. Each test then reads the gamePlayEventStart and gamePlayEventStop keys back through
 * PreferenceUtils.
 */
package com.netflix.nfgsdk.internal.gameplay.automation

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's gameplay-event reporter: in a debug build with log_game_play_events it keeps each event for automation. */
@RunWith(RobolectricTestRunner::class)
class GamePlayEventReporterTest {
    /**
     * The Robolectric application context; it is shared by the platform and the preference reads.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun startedReporter(debuggable: Boolean): GamePlayEventReporter {
        // The flags are assigned, not OR-ed, so any other flag bits are cleared; 0 marks the app
        // as a release build.
        app.applicationInfo.flags = if (debuggable) ApplicationInfo.FLAG_DEBUGGABLE else 0
        PreferenceUtils.putStringPref(app, "log_game_play_events", "true")
        // The reporter is read from the started platform, so this setup has to run before the
        // reporter is used.
        return NetflixPlatformImpl(app) { emptyList() }.start().gamePlayEventReporter
    }

    @Test
    fun aDebugBuildKeepsTheGameplayStartAndStop() {
        val reporter = startedReporter(debuggable = true)
        reporter.sendStart(GameplayStart())
        reporter.sendStop(GameplayStop())

        // Events built with no fields are stored as the text "{}".
        assertEquals("{}", PreferenceUtils.getStringPref(app, "gamePlayEventStart"))
        assertEquals("{}", PreferenceUtils.getStringPref(app, "gamePlayEventStop"))
    }

    @Test
    fun aReleaseBuildKeepsNone() {
        startedReporter(debuggable = false).sendStart(GameplayStart())

        // Null means the start event was never written for this app.
        assertNull(PreferenceUtils.getStringPref(app, "gamePlayEventStart"))
    }
}
