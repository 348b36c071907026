/*
 * Registers recording listeners on an ActivityQoeLifecycle and drives Robolectric activities
 * through their lifecycles to see which callbacks reach them. With the Application as context,
 * start and stop bracket the callbacks of the NetflixActivity subclass only, while a plain
 * ComponentActivity goes unreported. A listener that throws on every callback does not keep later
 * listeners from being called. When the lifecycle is built from an activity instead, only start
 * and stop get through.
 */
package com.netflix.nfgsdk.internal.qoe.impl

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The SDK's activity lifecycle and QoE start/stop, as QoE listeners receive them. */
@RunWith(RobolectricTestRunner::class)
class ActivityQoeLifecycleTest {
    /**
     * A minimal NetflixActivity that sets an AppCompat theme before super.onCreate and names its
     * screen, activity and result.
     */
    class SdkScreen : NetflixActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
        override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow
        override fun getUiScreen() = AppView.profilesGate
    }

    /**
     * Records each callback name in order; with failing set it throws after recording, so its list
     * still shows everything that arrived.
     */
    private class Recorder(private val failing: Boolean = false) : QoeLifecycle.Listener {
        val seen = mutableListOf<String>()
        private fun note(what: String) {
            seen += what
            if (failing) throw IllegalStateException(what)
        }
        override fun onActivityCreated(activity: NetflixActivity, savedInstanceState: Bundle?) = note("created")
        override fun onActivityStarted(activity: NetflixActivity) = note("started")
        override fun onActivityResumed(activity: NetflixActivity) = note("resumed")
        override fun onActivityPaused(activity: NetflixActivity) = note("paused")
        override fun onActivityStopped(activity: NetflixActivity) = note("stopped")
        override fun onActivitySaveInstanceState(activity: NetflixActivity, outState: Bundle) = note("saved")
        override fun onActivityDestroyed(activity: NetflixActivity) = note("destroyed")
        override fun onLifecycleStart() = note("start")
        override fun onLifecycleStop() = note("stop")
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theSdkScreensEventsAndStartStopReachEveryListenerInOrderEvenPastAFailingOne() {
        val lifecycle = ActivityQoeLifecycle(app)
        val failing = Recorder(failing = true)
        val recorder = Recorder()
        lifecycle.addListener(failing)
        lifecycle.addListener(recorder)

        lifecycle.start()
        // This ComponentActivity is not a NetflixActivity, and none of its callbacks appear in the
        // expected list.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(SdkScreen::class.java).setup().pause().stop().destroy()
        lifecycle.stop()

        val expected = listOf("start", "created", "started", "resumed", "paused", "stopped", "destroyed", "stop")
        assertEquals(expected, recorder.seen)
        // The failing listener also sees the full sequence, so an exception from one listener does
        // not end the dispatch to others.
        assertEquals(expected, failing.seen)
    }

    @Test
    fun withAContextThatIsNoApplicationOnlyStartAndStopReachTheListeners() {
        // The lifecycle below gets this activity, not the Application, as its context.
        val screen = Robolectric.buildActivity(SdkScreen::class.java).setup().get()
        val recorder = Recorder()
        ActivityQoeLifecycle(screen).apply {
            addListener(recorder)
            start()
            stop()
        }
        // Another SdkScreen is run after stop; the expected list still holds only start and stop.
        Robolectric.buildActivity(SdkScreen::class.java).setup()

        assertEquals(listOf("start", "stop"), recorder.seen)
    }
}
