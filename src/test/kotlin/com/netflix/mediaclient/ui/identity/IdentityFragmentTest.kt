package com.netflix.mediaclient.ui.identity

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The handle screen's own rules, from the start with Ann signed in by SSO (the handle ann1, 4 to 10 letters or
 * digits): the local checks of what is typed before any request, the dialogs of a refused submit, and the tooltip on
 * the suggest button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class IdentityFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val start = ExampleStart()
    private val context = start.app
    private var controller: ActivityController<IdentityActivity>? = null

    /** The screen closes, and the SDK's UI reports itself hidden (half a second later) before the next test. */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle(600)
        start.stop()
    }

    /** Ann signed in (Bo, of her account, holds Ace5), and the handle screen with the view model of its own factory. */
    private fun screen(): IdentityActivity {
        start.start()
        start.accounts.add(AccountState.Account("p1", listOf(
            AccountState.Profile("p1", "Ann", handle = "ann1", handleRules = Triple(4, 10, "[A-Za-z0-9]+")),
            AccountState.Profile("p2", "Bo", handle = "Ace5"))))
        start.signInBySso("p1")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, Intent(context, IdentityActivity::class.java))
            .also { controller = it }.setup().get()
        start.idleUntil { screen.findViewById<EditText>(R.id.handle_input)!!.text.toString() == "ann1" }
        return screen
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun typedHandlesAreCheckedAgainstTheProfilesRulesBeforeAnyRequest() {
        val screen = screen()
        val input = screen.findViewById<EditText>(R.id.handle_input)!!
        val helper = screen.findViewById<TextView>(R.id.helper_text_view)!!
        val submit = screen.findViewById<Button>(R.id.submit_button)!!
        assertEquals(context.getString(R.string.manage_handle_save_button), submit.text.toString())

        fun type(text: String): String {
            input.setText(text)
            idle(400)
            return helper.text.toString()
        }
        assertEquals(context.getString(R.string.handle_error_dialog_message_short, 4), type("abc"))
        assertFalse(submit.isEnabled)
        assertEquals(context.getString(R.string.handle_error_dialog_message_long, 10), type("abcdefghijk"))
        assertEquals(context.getString(R.string.handle_error_invalid_character), type("ab_cd"))
        // The profile's own handle, in any case, needs no check.
        assertEquals(context.getString(R.string.handle_available_text), type("ANN1"))
        assertTrue(submit.isEnabled)
        // No availability result has come: nothing was asked of the server.
        assertEquals(null, ViewModelProvider(screen)[IdentityViewModel::class.java].uiEvents.value)

        type("Ace5")
        start.idleUntil { helper.text.toString() == context.getString(R.string.handle_error_not_available) }
        assertEquals(context.getString(R.string.handle_error_not_available), helper.text.toString())
        assertFalse(submit.isEnabled)
        // A server that fails leaves the handle to be tried: no error shows and submit stays usable.
        start.identity.serviceUp = false
        type("Ace6")
        start.idleUntil { submit.isEnabled }
        assertEquals("" to true, helper.text.toString() to submit.isEnabled)
    }

    @Test
    fun aSubmitOfflineSendsNothingAndARefusedHandleShowsTheHandleError() {
        val screen = screen()
        val submit = screen.findViewById<Button>(R.id.submit_button)!!
        screen.findViewById<EditText>(R.id.handle_input)!!.setText("TheAdmin")
        start.idleUntil { submit.isEnabled }
        val before = Logger.loggedEvents.size

        ExampleStart.online(context, false)
        submit.performClick()
        idle(400)
        val offline = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.error_no_network_message), offline.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(Logger.loggedEvents.drop(before).none { it is EditProfile })
        offline.dismiss()

        ExampleStart.online(context, true)
        submit.performClick()
        start.idleUntil { ShadowDialog.getLatestDialog() != offline }
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.handle_error_dialog_message_generic),
            refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(screen.isFinishing)
        assertTrue(submit.isEnabled)
    }

    @Test
    fun theTooltipShowsOverTheSuggestButtonAndCountsAsShown() {
        screen()
        val repository = IdentityRepositoryImpl(context)
        assertTrue(repository.shouldShowSuggestHandleTooltip())
        idle(3100)
        compose.onNodeWithText(context.getString(R.string.suggest_handle_tooltip_text)).assertExists()
        assertFalse(repository.shouldShowSuggestHandleTooltip())
    }
}
