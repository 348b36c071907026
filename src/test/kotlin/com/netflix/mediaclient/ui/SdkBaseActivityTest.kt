/*
 * Exercises SdkBaseActivity through GateActivity, a minimal subclass that names itself the
 * profiles gate, returns EndUiFlow as its result and counts onNetworkChange calls. One test
 * follows a flow that waits for a screen's result. The generated session key goes on the launch
 * intent, NetflixActivityStateManager records the stopped screen until it resumes, and finishing
 * hands the result to the waiting coroutine. The other test drives the network callback the
 * activity registers: the first onAvailable is ignored, a burst becomes one check a second after
 * its last change, and destroy removes the callback.
 */
package com.netflix.mediaclient.ui

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.model.AppView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdkBaseActivityTest {
    class GateActivity : SdkBaseActivity() {
        var networkChanges = 0
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate so that it is in place when the base class
            // builds the activity.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
        override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow
        override fun getUiScreen() = AppView.profilesGate
        override fun onNetworkChange() {
            networkChanges++
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun `the flow that started a screen gets its result when it finishes, and a stopped screen is remembered`() {
        // Unconfined with UNDISPATCHED runs the block on this thread right away, up to its first
        // suspension, so the intent has already been started when the next line reads it.
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            NetflixActivityResultHolder.waitForNetflixActivityResult(
                NetflixActivitySessionKeyGenerator.generate("showProfileGate")
            ) { key ->
                val intent = Intent(app, GateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                NetflixActivity.addNetflixActivitySessionKey(intent, key)
                app.startActivity(intent)
            }
        }
        // The shadow application records startActivity calls; the intent that carries the session
        // key is taken from there to build the activity.
        val started = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(GateActivity::class.java, started).setup()
        controller.pause().stop()
        assertEquals(
            NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity,
            NetflixActivityStateManager.lastStoppedNetflixActivity,
        )
        controller.start().resume()
        assertNull(NetflixActivityStateManager.lastStoppedNetflixActivity)
        // Neither stopping nor resuming ends the wait; the result comes only from finishing.
        assertFalse(result.isCompleted)

        controller.get().finish()
        controller.pause().stop().destroy()
        // getCompleted throws unless the Deferred is done, so this also checks that the result
        // arrived by the time the activity was destroyed.
        assertEquals(NetflixActivityResult.EndUiFlow, result.getCompleted())
        // the shared UI-visibility count goes back to hidden
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun `network changes are debounced, the first one that matches is dropped, and only a lost network is reported`() {
        val controller = Robolectric.buildActivity(GateActivity::class.java).setup()
        val activity = controller.get()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)
        // setup registered exactly one callback, and single fails otherwise.
        val callback = connectivity.networkCallbacks.single()
        val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetwork!!

        // The device had a network when the screen opened: the first onAvailable only repeats that.
        callback.onAvailable(network)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds is past the debounce, so a count of zero means the first event was dropped
        // rather than delayed.
        assertEquals(0, activity.networkChanges)

        // A burst of changes ending with no network gives one check, 1 s after the last change.
        connectivity.setActiveNetworkInfo(null)
        callback.onLost(network)
        // The second onLost restarts the 1 s wait. 900 ms after it, or 1.4 s after the first
        // onLost, nothing has run yet, and 200 ms more passes the 1 s mark, so a single check
        // runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        callback.onLost(network)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(0, activity.networkChanges)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, activity.networkChanges)

        controller.pause().stop().destroy()
        // Destroying the activity unregisters its network callback.
        assertEquals(0, connectivity.networkCallbacks.size)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
