package com.netflix.mediaclient.ui.identity

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The handle screen as the menu starts it, from the start with Ann signed in by SSO: she takes a suggested handle,
 * which is checked and set through the handle requests against the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class IdentityActivityTest {
    private val start = ExampleStart()
    private var screen: ActivityController<IdentityActivity>? = null

    @After
    fun tearDown() {
        // The screen closes, and the SDK's UI reports itself hidden (half a second later) before the next test.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        start.stop()
    }

    @Test
    fun theMenuOpensTheHandleScreenAndASuggestedHandleIsCheckedAndSet() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        val context = start.app
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(menu, false, AppView.netflixGameMenu, "openGameIdentity-1")
        val started = shadowOf(menu).nextStartedActivityForResult
        assertEquals(IdentityActivity.REQUEST_CODE_IDENTITY, started.requestCode)

        val screen = Robolectric.buildActivity(IdentityActivity::class.java, started.intent).also { screen = it }.setup().get()
        val input = screen.findViewById<EditText>(R.id.handle_input)!!
        // The current profile arrives: its handle is in the field, and the screen is the manage one.
        start.idleUntil { input.text.toString() == "ann#1" }
        assertEquals(context.getString(R.string.manage_game_handle_title), screen.findViewById<TextView>(R.id.title)!!.text.toString())

        // The suggest button puts a free handle in the field, which is then checked like a typed one.
        screen.findViewById<View>(R.id.suggest_handle_button)!!.performClick()
        start.idleUntil { input.text.toString() == "Player1" }
        val helper = screen.findViewById<TextView>(R.id.helper_text_view)!!
        val submit = screen.findViewById<Button>(R.id.submit_button)!!
        start.idleUntil { helper.text.toString() == context.getString(R.string.handle_available_text) }
        assertTrue(submit.isEnabled)

        submit.performClick()
        start.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Player1", start.identity.handles["owner-1"])
        assertEquals("Player1", start.userAgent.getCurrentProfile()?.fullHandle)
    }
}
