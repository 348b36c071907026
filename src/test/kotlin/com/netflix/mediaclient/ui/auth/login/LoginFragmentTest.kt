package com.netflix.mediaclient.ui.auth.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.OAuth2LoginWebViewActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in screen, as the sign-in host shows it from the example game's start, against the games stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class LoginFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new test instance per test, so each test gets its own start, server and
     * accounts.
     */
    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun aPlayerSignsInWithTheAccountsEmailAndPasswordAndPicksAProfile() {
        start.start()
        // Two profiles, so the sign-in must pick one by its name.
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("p-1", "Ann", handle = "ann_1"),
            AccountState.Profile("p-2", "Bob", handle = "bob_2"))

        // signIn runs the form through the compose rule and picks the profile named "Bob"; its
        // result is the player access answer.
        val access = start.signIn(compose, "ann@example.com", "secret-1", "Bob")

        assertEquals(UserAgent.UserState.SignedIn, start.userAgent.getUserState())
        // Picking "Bob" must make p-2, not the first profile p-1, the current profile.
        assertEquals("p-2", start.userAgent.getCurrentProfile()!!.profileGuid)
        assertEquals(start.userAgent.getCurrentPlayerId(), access.data!!.playerId)
    }

    @Test
    fun anEmptyEntryOrAShortPasswordIsRefusedInTheFormAndAFailedSignInShowsItsError() {
        start.start()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(start.game, "signIn")
        // The host is built from the intent the upsell sign-in call started, as the system would
        // launch it.
        val host = Robolectric.buildActivity(SdkAuthActivity::class.java, start.nextStarted(SdkAuthActivity::class.java)).setup().get()
        // The login fragment and its view appear only after the main looper runs, so the form is
        // read once its view exists.
        start.idleUntil { host.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)?.view != null }
        val form = host.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!.requireView()
        // The e-mail is left empty and the password has five characters; both must show an error,
        // and the server must see no signed-in player.
        form.findViewById<EditText>(R.id.password_input)!!.setText("12345")
        form.findViewById<View>(R.id.submit_button)!!.performClick()

        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.email_error)!!.visibility)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.password_error)!!.visibility)
        assertNull(start.server.signedInPlayer)
        // Without the games server the sign-in fails: the host shows the error screen, and the form is back.
        start.server.stop()
        form.findViewById<EditText>(R.id.email_input)!!.setText("ann@example.com")
        form.findViewById<EditText>(R.id.password_input)!!.setText("secret-1")
        form.findViewById<View>(R.id.submit_button)!!.performClick()
        // The failed sign-in must start the error screen, while the login form stays visible under
        // it.
        start.nextStarted(SdkErrorActivity::class.java)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.login_form)!!.visibility)
        // Opened for a guest's sign-in from the menu, back closes the sign-in host.
        form.findViewById<View>(R.id.back_button)!!.performClick()
        // Finishing comes through the looper, so the test idles until the host is finishing before
        // asserting it.
        start.idleUntil { host.isFinishing }
        assertEquals(true, host.isFinishing)
    }

    /** With the config's OAuth2 login on (the stand-in's default, which the example's start turns off), the sign-in screen opens the web page, which hands back [code]. */
    private fun signInByPage(code: String): SdkAuthActivity {
        // The entitlement is set before start.start(), so the started program reads OAuth2 login
        // as on.
        start.discovery.entitlements["OAUTH_LOGIN"] = true
        start.start()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(start.game, "signIn")
        val host = Robolectric.buildActivity(SdkAuthActivity::class.java, start.nextStarted(SdkAuthActivity::class.java)).setup().get()
        var started: Intent? = null
        // Each check takes the next activity the host started for a result; only the web login
        // page's intent is kept in `started`, and the loop ends once it is found.
        start.idleUntil {
            shadowOf(host).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == OAuth2LoginWebViewActivity::class.java.name }?.also { started = it } != null
        }
        val pageController = Robolectric.buildActivity(OAuth2LoginWebViewActivity::class.java, started).setup()
        // The page is given the code with a null state, as if the web page had sent it back.
        val page = pageController.get().apply { proceedWithCodeAndState(code, null) }
        // The page is taken through pause, stop and destroy, so it finishes its lifecycle before
        // its result is read.
        pageController.pause().stop().destroy()
        // Robolectric does not pass results between activities by itself; the page's result code
        // and intent are delivered to the host as its activity result.
        shadowOf(host).receiveResult(started, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        return host
    }

    @Test
    fun theWebPagesCodeSignsThePlayerInAndOpensTheProfileGate() {
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("p-1", "Ann", handle = "ann_1"))
        start.accounts.authorizationCodes["code-1"] = "p-1"
        val host = signInByPage("code-1")

        var gate = false
        // Polls until the host starts ProfilesGateActivity for a result; `gate` keeps the last
        // check's outcome for the assertion.
        start.idleUntil { (shadowOf(host).nextStartedActivityForResult?.intent?.component?.className == ProfilesGateActivity::class.java.name).also { gate = it } }
        assertTrue(gate)
        assertEquals(listOf("p-1"), start.userAgent.getAllProfiles()?.map { it.profileGuid })
    }

    @Test
    fun aCodeTheServerRefusesShowsTheLoginsError() {
        signInByPage("code-unknown")

        start.nextStarted(SdkErrorActivity::class.java)
        // A refused code leaves the user agent with no profiles at all, not an empty list.
        assertNull(start.userAgent.getAllProfiles())
    }
}
