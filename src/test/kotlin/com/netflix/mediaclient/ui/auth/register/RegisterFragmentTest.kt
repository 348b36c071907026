package com.netflix.mediaclient.ui.auth.register

import com.netflix.example.WidevineDevice
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.util.JsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.ValueFragment
import com.netflix.nfgsdk.standin.ACCOUNT_CONFIRM_MODE
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.REGISTRATION_MODE
import com.netflix.nfgsdk.standin.routeSignup
import com.netflix.nfgsdk.standin.routeUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.test.runTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThat
import org.hamcrest.CoreMatchers.instanceOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The registration screen as the sign-in host shows it for the sign-up's registration destination, over the
 * program's start and the games GraphQL stand-in. The configuration's flow state cannot be read (its status field
 * name is hidden), so the form comes from the copy NgpConfigCache keeps in the preferences, which it answers with
 * when the fetch fails; the stand-in's flow is opened for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class RegisterFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val signup = server.routeSignup()
    private val flowKey = signup.newFlow(REGISTRATION_MODE)

    @After
    fun tearDown() {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit().clear().commit()
        server.stop()
    }

    /** Runs the main looper until [done] holds (at most 20 s). */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun text(value: String) = ValueFragment(value)

    /** Starts the program, then opens the sign-in host at the sign-up (the menu's start membership) and its form. */
    private fun open(): Pair<SdkAuthActivity, View> {
        server.routeUser()
        // The fetch finds no sign-up init, so the cache answers with its stored copy.
        server.route("NgpRegistrationConfiguration") { JSONObject().put("ngpSignupInit", JSONObject.NULL) }
        fun consent(key: String, required: Boolean) = ModeFields.RegistrationConsent("ConsentField",
            ConsentFields(key, required, ConsentFields.Label("TextValue", text("Agree $key")), false))
        val form = ModeFields(REGISTRATION_MODE, ModeFields.OnNGPSignupRegistrationMode(
            ModeFields.RegistrationTitle("TextValue", text("Create your account")), null, null, null,
            listOf(consent("terms", true), consent("marketing", false)),
            ModeFields.Submit(ModeFields.SubmitLabel("TextValue", text("Continue"))), null, null), null, null, null, null)
        val config = NgpRegistrationConfigurationMutation.Data(NgpRegistrationConfigurationMutation.NgpSignupInit("NGPSignupInit",
            SignupFlowState(flowKey, SignupFlowState.Mode(REGISTRATION_MODE, form), null)))
        PreferenceUtils.putStringPref(app, "ngp_registration_config", JsonProvider.getSerializer().toJson(config))
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        val init = CoroutineScope(Dispatchers.IO).async { platform.awaitInitialization() }
        idleUntil { init.isCompleted }

        // The game's activity opens it, as the menu's start-membership entry does.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(game, "register")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(RegisterFragment.TAG)?.view?.findViewById<TextView>(R.id.title_text)?.text?.isNotEmpty() == true }
        val view = activity.supportFragmentManager.findFragmentByTag(RegisterFragment.TAG)!!.requireView()
        assertEquals("Create your account", view.find<TextView>(R.id.title_text).text.toString())
        return activity to view
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun View.type(id: Int, value: String) = find<EditText>(id).setText(value)

    @Test
    fun theFormSendsTheRegistrationStepOnlyForAValidEntryWithTheRequiredConsent() {
        val (_, view) = open()
        val submit = view.find<TextView>(R.id.submit_button)
        assertEquals("Continue", submit.text.toString())
        view.type(R.id.email_input, "new.player@example.com")
        view.type(R.id.password_input, "secret-1")
        // The required consent is unchecked: the button stays off.
        assertFalse(submit.isEnabled)
        view.findViewWithTag<CheckBox>("terms")!!.performClick()
        assertTrue(submit.isEnabled)

        // A malformed e-mail and a short password show both errors and send nothing.
        view.type(R.id.email_input, "new.player")
        view.type(R.id.password_input, "12345")
        submit.performClick()
        assertEquals(View.VISIBLE, view.find<View>(R.id.email_error).visibility)
        assertEquals(View.VISIBLE, view.find<View>(R.id.password_error).visibility)
        assertEquals(listOf(REGISTRATION_MODE), signup.flows.getValue(flowKey).modes)

        view.type(R.id.email_input, "new.player@example.com")
        view.type(R.id.password_input, "secret-1")
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught.add(e) } }
        try {
            submit.performClick()
            idleUntil { synchronized(uncaught) { uncaught.isNotEmpty() } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals("new.player@example.com", signup.flows.getValue(flowKey).email)
        assertEquals(listOf(REGISTRATION_MODE, ACCOUNT_CONFIRM_MODE), signup.flows.getValue(flowKey).modes)
        // The reply stops at the flow state's hidden field name: the submitter's IO coroutine ends on that error,
        // which it does not catch. Coroutine tests keep such errors for the next test; one empty test scope takes them.
        assertThat(uncaught.single(), instanceOf(LinkageError::class.java))
        runCatching { runTest { } }
    }

    @Test
    fun aCountryPickedInThePickerBecomesThePhoneCountry() {
        val (activity, view) = open()
        view.find<View>(R.id.country_picker).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag(CountrySelectorTakeoverDialogFragment.TAG) as CountrySelectorTakeoverDialogFragment
        val list = picker.requireView().find<RecyclerView>(R.id.country_list)
        // The stand-in's countries, from the login configuration.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // The search keeps the countries whose name starts with the query.
        val search = picker.requireView().find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.search)!!.actionView as SearchView
        search.setQuery("fr", false)
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        val france = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("France (+33)", france.text.toString())
        france.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        assertEquals("+33", viewModel.currentCountryCode.value!!.getFormattedCountryCode())
        assertEquals("FR", view.find<View>(R.id.country_picker).contentDescription)
        assertFalse(picker.isAdded)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(RegisterFragment.TAG))
    }
}
