/*
 * Tests SdkErrorActivity, which startSdkErrorActivity opens from a status bundle and a session
 * key; under Robolectric each test takes the recorded intent and builds the activity from it.
 * Tests check the title, message and buttons for several status codes, the logged ErrorOccurred
 * event and the result handed to a flow waiting through NetflixActivityResultHolder. They also
 * cover the sign-out, store and retry actions, and what shows with no status or an OK one. The two
 * retry tests run a full ExampleStart with an account signed in by SSO and drive the access check
 * through its server.
 */
package com.netflix.mediaclient.ui.errors

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.util.StatusBundle.toBundle
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds the status the screen receives; show marks that its own message is to be displayed.
     */
    private fun status(code: StatusCode, message: String? = null, show: Boolean = false) =
        NetflixStatus(code, message).apply { setShowMessage(show) }

    /** Starts the screen as SdkUiImpl does: the status in the extras, a new task. */
    private fun open(extras: Bundle?, key: String = "test"): ActivityController<SdkErrorActivity> {
        SdkErrorActivity.startSdkErrorActivity(app, extras, key)
        // setup runs create, start and resume, so the views are ready when the controller returns.
        return Robolectric.buildActivity(SdkErrorActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * The !! makes a missing view fail the test at once.
     */
    private fun SdkErrorActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun `a status in the intent shows its screen, message and code, and OK ends the flow that waits for it`() {
        // Unconfined with UNDISPATCHED runs the block on this thread until it first suspends, so
        // the lambda below has already started the activity when nextStartedActivity is read.
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            // The lambda receives the generated session key and passes it to the screen, so the
            // screen's result can reach this wait.
            NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("error")) {
                SdkErrorActivity.startSdkErrorActivity(app, status(StatusCode.NETWORK_ERROR).toBundle(), it)
            }
        }
        val controller = Robolectric.buildActivity(SdkErrorActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()

        assertEquals(app.getString(R.string.error_no_network_title), activity.text(R.id.error_title))
        // The message is the screen's own text, then a newline, then the code line built from the
        // status name.
        assertEquals(
            app.getString(R.string.error_no_network_message) + "\n" + app.getString(R.string.error_code, "NETWORK_ERROR"),
            activity.text(R.id.error_message),
        )
        assertEquals(View.GONE, activity.findViewById<Button>(R.id.error_secondary_button)!!.visibility)
        // The newest ErrorOccurred in the logged list is taken as the one this screen logged.
        val event = Logger.loggedEvents.last { it is ErrorOccurred } as ErrorOccurred
        assertEquals(ErrorType.network, event.errorType)
        assertEquals("-20", event.errorDetails.code)
        // the screen's render session ended once the fragment showed its content
        assertFalse(Logger.existExclusiveSession("RenderNavigationLevel"))

        // OK kills the game: the screen finishes at once (the process ends 200 ms later) and the flow gets its result.
        activity.findViewById<Button>(R.id.error_primary_button)!!.performClick()
        assertTrue(activity.isFinishing)
        // The lifecycle runs to destroy before the result is read; getCompleted throws if the
        // deferred has not completed, and it is the API that needs the experimental opt-in.
        controller.pause().stop().destroy()
        assertEquals(NetflixActivityResult.EndUiFlow, result.getCompleted())
    }

    @Test
    fun `each kind of status gets its screen and buttons`() {
        // A status that is to show its own message shows it instead of the screen's.
        open(status(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, "Your account is on hold", show = true).toBundle()).get().apply {
            assertEquals(app.getString(R.string.error_login_failure_unknown_title), text(R.id.error_title))
            assertTrue(text(R.id.error_message).startsWith("Your account is on hold\n"))
        }
        // A DRM failure asks for a restart; an expired offline token is a lost network.
        open(status(StatusCode.MSL_LEGACY_CRYPTO).toBundle()).get().apply {
            assertEquals(app.getString(R.string.error_game_restart_recommended_title), text(R.id.error_title))
        }
        open(status(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED).toBundle()).get().apply {
            assertEquals(app.getString(R.string.error_no_network_title), text(R.id.error_title))
        }
        // Too many devices, with no platform: the sign-out closes the screen (try again: the test below).
        NetflixGames.getInstance().accessApi = null
        open(status(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED).toBundle()).get().apply {
            val signOut = findViewById<Button>(R.id.error_secondary_button)!!
            assertEquals(View.VISIBLE, signOut.visibility)
            assertEquals(app.getString(R.string.error_log_out), signOut.text.toString())
            signOut.performClick()
            // Idling runs the work the click posted before isFinishing is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(isFinishing)
        }
        // A sunset game sends the player to the store page of the Netflix app when it is not installed.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.android.vending" })
        open(status(StatusCode.NGP_ACCESS_GAME_SUNSET).toBundle()).get().apply {
            findViewById<Button>(R.id.error_primary_button)!!.performClick()
            val store = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.netflix.mediaclient", store.dataString)
            // Opening the store leaves the error screen in place.
            assertFalse(isFinishing)
        }
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun `too many devices - try again closes the screen once the access check lets the player in`() {
        // The try/finally stops ExampleStart even when an assertion fails.
        val start = ExampleStart().start()
        try {
            start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
            start.signInBySso("owner-1")
            // A limit of 0 with no sessions is expected to make the access check refuse the
            // player.
            start.accounts.maxSessions = 0
            start.accounts.sessions.clear()
            // Drains the intents recorded during sign-in so that open reads the error screen's
            // intent, not an earlier one.
            while (shadowOf(app).nextStartedActivity != null) continue
            open(status(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED).toBundle()).get().apply {
                val retry = findViewById<Button>(R.id.error_primary_button)!!
                assertEquals(app.getString(R.string.error_try_again), retry.text.toString())
                retry.performClick()
                // One second of wall time, with idling, gives the first refused check time to
                // answer before the screen is checked to be still open.
                val checked = System.currentTimeMillis() + 1_000
                start.idleUntil { System.currentTimeMillis() > checked }
                assertFalse(isFinishing)
                // With room for two sessions the next check lets the player in, and the screen is
                // expected to close.
                start.accounts.maxSessions = 2
                retry.performClick()
                start.idleUntil { isFinishing }
                assertTrue(isFinishing)
            }
        } finally {
            start.stop()
        }
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun `try again closes the screen that shows after a rotation while the access check was on its way`() {
        val start = ExampleStart().start()
        try {
            start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
            start.signInBySso("owner-1")
            while (shadowOf(app).nextStartedActivity != null) continue
            // The latch holds the NgpCheckAccess reply until after recreate, so the answer arrives
            // when only the new activity is showing.
            val answer = CountDownLatch(1)
            start.server.route("NgpCheckAccess") {
                answer.await()
                // The reply sets the expiry one hour after now, in epoch seconds, with a renewed
                // token and limits.
                JSONObject().put("ngpCheckAccess", JSONObject().put("__typename", "NGPAccess")
                    .put("ngpTokenExpirationEpoch", System.currentTimeMillis() / 1000.0 + 3600)
                    .put("renewedAccessToken", JSONObject().put("token", "renewed"))
                    .put("limits", JSONObject().put("__typename", "NGPLimits").put("ngpToken", "ngp")))
            }
            val controller = open(status(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED).toBundle())
            val before = controller.get()
            before.findViewById<Button>(R.id.error_primary_button)!!.performClick()
            // Simulates the rotation: the first activity is destroyed and a new one is created
            // while the check is still waiting.
            controller.recreate()
            answer.countDown()
            // Waits for either instance to finish; the assertion after it then requires that the
            // recreated one did.
            start.idleUntil { before.isFinishing || controller.get().isFinishing }
            assertTrue(controller.get().isFinishing)
        } finally {
            start.stop()
        }
    }

    @Test
    fun `without a status the screen shows the last code it showed, and closes for a code that is no error`() {
        // Opened only so update-required becomes the last code shown; the activity itself is not
        // used.
        open(status(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED).toBundle())
        open(null).get().apply {
            assertEquals(app.getString(R.string.error_game_update_title), text(R.id.error_title))
            // Back sends the game to the background; the screen stays.
            onBackPressed()
            assertFalse(isFinishing)
        }
        // A status with code OK is expected to close the screen at once.
        open(status(StatusCode.OK).toBundle()).get().apply {
            assertTrue(isFinishing)
        }
    }
}
