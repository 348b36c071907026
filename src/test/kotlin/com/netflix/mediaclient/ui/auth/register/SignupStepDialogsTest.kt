/*
 * Opens SdkAuthActivity with no platform and a stored SdkLastSignupFlowState, whose mode decides
 * which sign-up dialog the host shows. The view model's navigateTo events are collected into a
 * thread-safe list that stepError polls for the error a step's answer gives. The tests check the
 * dialog texts, the consent rules for the confirm button, the terms link, and that each step's
 * button ends in an INTERNAL_ERROR, the dialog leaving and the error screen starting. The stored
 * step is shared static state, so it is cleared after each test.
 */
package com.netflix.mediaclient.ui.auth.register

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.ValueFragment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-up steps' dialogs as the sign-in host opens them for a stored sign-up step: the account found and the
 * trial's terms. No platform runs, so the step each button takes comes back from the repository as an internal error,
 * which the host shows on the error screen; the terms link opens the web page screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignupStepDialogsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The collector adds events from whatever thread emits them, while stepError reads on the test
     * thread, so a copy-on-write list is used.
     */
    private val events = CopyOnWriteArrayList<SdkAuthViewModel.Event>()

    @After
    fun forgetTheStep() {
        // The stored step is static; if it were left set, the next test's host would open at that
        // step.
        SdkLastSignupFlowState.lastSignupFlowState = null
    }

    /** Opens the sign-in host as the access check does, with [mode] as the stored sign-up step, which comes before an ended trial. */
    private fun open(mode: ModeFields): Pair<SdkAuthActivity, SdkAuthViewModel> {
        NetflixPlatformProvider.netflixPlatformProperty = null
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", true)
        // The mode's __typename becomes the stored mode's name, so the typename passed to
        // ModeFields picks the dialog.
        SdkLastSignupFlowState.lastSignupFlowState = SignupFlowState("flow-1", SignupFlowState.Mode(mode.__typename, mode), null)
        SdkAuthActivity.startSdkAuthActivity(app, "signup")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        // An unconfined launch starts collecting at once, before the looper is idled, so events
        // sent while the host sets up are caught.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigateTo.collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to viewModel
    }

    /** The error event that the step's answer gives, once it is back from the IO dispatcher. */
    private fun stepError(): SdkAuthViewModel.Event.ShowError {
        // Tries up to 100 times, idling the looper and then waiting 20 ms, so about 2 s plus idle
        // time, and returns the first ShowError event; otherwise it fails the test.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            events.filterIsInstance<SdkAuthViewModel.Event.ShowError>().firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer to the step")
    }

    /**
     * The auth flow is read from the view model's saved state under its key; null means no flow is
     * set.
     */
    private fun authFlow(viewModel: SdkAuthViewModel) = viewModel.savedStateHandle.get<SdkAuthViewModel.AuthFlow>("KEY_STATE_AUTH_FLOW")

    private fun text(value: String) = ValueFragment(value)

    @Test
    fun theAccountFoundShowsTheReturningAccountAndContinuesOrSignsOut() {
        // The description comes as HTML; the view is expected to show "Ann's account", with the
        // markup applied and the tags removed.
        val (activity, viewModel) = open(ModeFields("NGPSignupReturningAccountMode", null, null, null,
            ModeFields.OnNGPSignupReturningAccountMode(ModeFields.ReturningAccountTitle("TextValue", text("Welcome back")),
                ModeFields.ReturningAccountDescription("HtmlValue", CpuFrequencyMetricsCollectorInitializer("Ann's <b>account</b>")),
                ModeFields.Continue(ModeFields.ContinueLabel("TextValue", text("Keep playing")))), null))
        val dialog = activity.supportFragmentManager.findFragmentByTag(AccountFoundDialogFragment.TAG) as AccountFoundDialogFragment
        val view = dialog.requireView()
        assertEquals(listOf("Welcome back", "Ann's account", "Keep playing"),
            listOf(R.id.header, R.id.sub_header, R.id.primary_button).map { view.findViewById<TextView>(it)!!.text.toString() })

        // Signing out clears the stored auth flow, and the dialog's continue button is still
        // usable afterwards.
        view.findViewById<Button>(R.id.signOut)!!.performClick()
        assertNull(authFlow(viewModel))
        view.findViewById<Button>(R.id.primary_button)!!.performClick()
        // With no platform, the continue step comes back as an internal error, which removes the
        // dialog and starts the error screen.
        assertEquals(CommonStatus.INTERNAL_ERROR, stepError().status)
        assertFalse(dialog.isAdded)
        assertEquals(SdkErrorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTrialTermsConfirmOnlyOnceEveryRequiredConsentIsChecked() {
        // Each consent's key is also its checkbox's tag, which is how the test finds the boxes.
        fun consent(key: String, required: Boolean) = ConsentFields(key, required, ConsentFields.Label("TextValue", text("Agree $key")), false)
        // "all" is the primary consent and not required, "terms" is required and "news" is
        // optional; terms and privacy URLs come before the accept label.
        val (activity, viewModel) = open(ModeFields("NGPSignupAccountConfirmMode", null, null, null, null,
            ModeFields.OnNGPSignupAccountConfirmMode(ModeFields.AccountConfirmTitle("TextValue", text("Start your trial")), null, null,
                ModeFields.PrimaryConsent("ConsentField", consent("all", false)),
                listOf(ModeFields.AccountConfirmConsent("ConsentField", consent("terms", true)),
                    ModeFields.AccountConfirmConsent("ConsentField", consent("news", false))),
                "https://example.com/terms", "https://example.com/privacy", null,
                ModeFields.Accept(ModeFields.AcceptLabel("TextValue", text("Start"))))))
        val dialog = activity.supportFragmentManager.findFragmentByTag(ConfirmTrialDialogFragment.TAG) as ConfirmTrialDialogFragment
        val view = dialog.requireView()
        val confirm = view.findViewById<Button>(R.id.confirmButton)!!
        assertEquals("Start", confirm.text.toString())
        // Confirm stays disabled until every required consent is checked; checking the optional
        // one alone changes nothing.
        assertFalse(confirm.isEnabled)
        view.findViewWithTag<CheckBox>("news")!!.performClick()
        assertFalse(confirm.isEnabled)
        // Select-all checks every consent, the required one with them.
        view.findViewWithTag<CheckBox>("all")!!.performClick()
        assertTrue(view.findViewWithTag<CheckBox>("terms")!!.isChecked)
        assertTrue(confirm.isEnabled)

        // The terms button sets the auth flow to the web browser with the terms URL and starts
        // ExternalLinkActivity carrying that URL as its extra.
        view.findViewById<Button>(R.id.termsButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SdkAuthViewModel.AuthFlow.WEB_BROWSER("https://example.com/terms"), authFlow(viewModel))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ExternalLinkActivity::class.java.name to "https://example.com/terms",
            page.component!!.className to page.getStringExtra(ExternalLinkActivity.EXTRA_URL))
        // With the required consent checked, confirm sends the step, which, as with continue, ends
        // as an internal error and removes the dialog.
        confirm.performClick()
        assertEquals(CommonStatus.INTERNAL_ERROR, stepError().status)
        assertFalse(dialog.isAdded)
    }
}
