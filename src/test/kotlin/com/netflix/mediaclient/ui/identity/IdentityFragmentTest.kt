package com.netflix.mediaclient.ui.identity

import com.netflix.example.ExampleStart
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import java.time.Duration
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog

/**
 * The handle screen's own rules over a repository the test answers for: the local checks of what is typed (the
 * profile's limits and pattern, its current handle) before any request, the dialogs of a refused submit, and the
 * tooltip on the suggest button.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repository = FakeIdentityRepository().apply {
        tooltipShown = true
        profile = UserProfileImpl(JSONObject().put("guid", "p1").put("ucid", "p1").put("name", "Ann")).apply {
            fullHandle = "ann1"
            handleConfiguration = HandleConfiguration(4, 10, "[A-Za-z0-9]+")
        }
    }

    /** The screen with its view model over [repository] (put in the activity's store before the fragment asks for it). */
    private fun screen(): IdentityActivity {
        val controller = Robolectric.buildActivity(IdentityActivity::class.java, Intent(context, IdentityActivity::class.java))
        controllers += controller
        ViewModelProvider(controller.get().viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(repository) as T
        })[IdentityViewModel::class.java]
        return controller.setup().get().also { idle(10) }
    }

    private val controllers = mutableListOf<ActivityController<IdentityActivity>>()

    /** The screens close, and the SDK's UI reports itself hidden (half a second later) before the next test. */
    @After
    fun closeScreens() {
        controllers.forEach { it.pause().stop().destroy() }
        idle(600)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun typedHandlesAreCheckedAgainstTheProfilesRulesBeforeAnyRequest() {
        val screen = screen()
        val input = screen.findViewById<EditText>(R.id.handle_input)!!
        val helper = screen.findViewById<TextView>(R.id.helper_text_view)!!
        val submit = screen.findViewById<Button>(R.id.submit_button)!!
        assertEquals("ann1", input.text.toString())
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
        assertEquals(emptyList<String>(), repository.checked)

        repository.checkResult = CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.UnavailableError, null)
        assertEquals(context.getString(R.string.handle_error_not_available), type("Ace5"))
        assertFalse(submit.isEnabled)
        // A server that fails leaves the handle to be tried: no error shows and submit stays usable.
        repository.checkResult = CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.ServerUnavailableError, null)
        assertEquals("", type("Ace6"))
        assertTrue(submit.isEnabled)
        assertEquals(listOf("Ace5", "Ace6"), repository.checked)
    }

    @Test
    fun aSubmitOfflineSendsNothingAndARefusedHandleShowsTheHandleError() {
        val screen = screen()
        val input = screen.findViewById<EditText>(R.id.handle_input)!!
        val submit = screen.findViewById<Button>(R.id.submit_button)!!
        input.setText("Ace7")
        idle(400)

        ExampleStart.online(context, false)
        submit.performClick()
        idle(400)
        val offline = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.error_no_network_message), offline.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(emptyList<String>(), repository.set)
        offline.dismiss()

        ExampleStart.online(context, true)
        repository.setResult = SetHandleRequest.Result(PlayerIdentityStatus.ModerationError, null, null)
        submit.performClick()
        idle(400)
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            context.getString(R.string.handle_error_dialog_message_generic),
            refused.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        assertEquals(listOf("Ace7"), repository.set)
        assertFalse(screen.isFinishing)
        assertTrue(submit.isEnabled)
    }

    @Test
    fun theTooltipShowsOverTheSuggestButtonAndCountsAsShown() {
        repository.tooltipShown = false
        screen()
        assertFalse(repository.tooltipShown)
        idle(3100)
        compose.onNodeWithText(context.getString(R.string.suggest_handle_tooltip_text)).assertExists()
        assertTrue(repository.tooltipShown)
    }
}
