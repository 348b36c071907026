package com.netflix.mediaclient.ui.auth.parentalgate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.SubmitBirthdate
import com.netflix.example.WidevineDevice
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeDiscovery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player gate through the start: the games stand-in's SDK config puts the gate at app open, so the sign-in host
 * that a signed-out player's access check opens asks for the birth year first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class PlayerGateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()

    @After
    fun tearDown() = server.stop()

    private fun startWithTheGateAt(location: String) {
        server.routeAccount()
        server.routeDiscovery().gateLocations += location
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", false)
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        NetflixPlatformImpl(app).start().also { platform -> await { platform.awaitInitialization() } }
    }

    private fun openAtTheGate(): SdkAuthActivity {
        startWithTheGateAt("APP_OPEN")
        Robolectric.buildActivity(Activity::class.java).setup()
        // The callback ignores the result; the test only needs the sign-in host that the request
        // starts.
        NetflixGames.getInstance().accessApi!!.requestPlayerAccess(object : Callback<PlayerAccessInfo> {
            override fun onResult(result: NetflixResult<PlayerAccessInfo>) = Unit
        })
        // The access request answers asynchronously, so the application's started activities are
        // polled for up to 20 s, idling the main looper between checks.
        val deadline = System.currentTimeMillis() + 20_000
        var intent = shadowOf(app).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            intent = shadowOf(app).nextStartedActivity
        }
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // At app open the gate is shown, and the welcome is not yet shown.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(PlayerGateDialog.TAG))
        assertNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
        return activity
    }

    private fun enter(year: String) {
        // Each digit is tapped by its pad tag, so "1990" is four taps; no separate submit follows,
        // and the looper is idled so the entry is handled.
        year.forEach { compose.onNodeWithTag("number_pad_button_$it").performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aValidBirthYearPassesTheGateToTheWelcome() {
        val activity = openAtTheGate()
        enter("1990")
        assertNull(activity.supportFragmentManager.findFragmentByTag(PlayerGateDialog.TAG))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
        // A passed entry is logged as a success at "appOpen" with an attempt count of 0.
        assertTrue(SubmitBirthdate(true, "appOpen", 0) in Logger.loggedEvents)
    }

    @Test
    fun aFutureYearCountsAFailedAttemptAndRunningOutClosesTheHost() {
        val activity = openAtTheGate()
        // A year after the current one shows the year error and logs attempt 1 as a failure, and
        // the gate stays open.
        enter("3000")
        compose.onNodeWithText("Enter a valid year").assertIsDisplayed()
        assertTrue(SubmitBirthdate(false, "appOpen", 1) in Logger.loggedEvents)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(PlayerGateDialog.TAG))

        // The stand-in allows 3 failed years: the pad was cleared, and two more refused years close the gate and the host.
        enter("2999")
        // "2020" is refused as well, so the failures count 1, 2, 3 and the third one closes the
        // host without the welcome.
        enter("2020")
        assertEquals(listOf(1, 2, 3), Logger.loggedEvents.filterIsInstance<SubmitBirthdate>().takeLast(3).map { it.attempt })
        assertTrue(activity.isFinishing)
        assertNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
    }

    @Test
    fun theGateAtSignUpStandsBeforeTheRegistrationAndBackClosesTheHost() {
        // At SIGN_UP there is no access request: the host is opened by the upsell register entry
        // from a game activity.
        startWithTheGateAt("SIGN_UP")
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(game, "upsellRegister")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The gate stands first, so the registration fragment is not added yet.
        assertNull(activity.supportFragmentManager.findFragmentByTag(RegisterFragment.TAG))
        (activity.supportFragmentManager.findFragmentByTag(PlayerGateDialog.TAG) as PlayerGateDialog).dialog!!.cancel()
        // Cancelling the gate's dialog is handled on the looper, and that closes the host.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun birthYearRulesFollowTheAgeGate() {
        // With a minimum age of 13, a maximum of 100 and 2026 as the current year: 2013 gives age
        // 13 (valid), 2014 gives 12 (too young), 2027 is in the future, 1926 gives 100 (valid) and
        // 1925 gives 101 (too old).
        val gate = BirthYearValidator(PlayerAgeGate(13, 100), currentYear = 2026)
        assertEquals(BirthYearValidator.Result.Valid, gate.validate(2013))
        assertEquals(BirthYearValidator.Result.Invalid.TooYoung, gate.validate(2014))
        assertEquals(BirthYearValidator.Result.Invalid.FutureYear, gate.validate(2027))
        assertEquals(BirthYearValidator.Result.Valid, gate.validate(1926))
        assertEquals(BirthYearValidator.Result.Invalid.TooOld, gate.validate(1925))
        // no maximum age set
        assertEquals(BirthYearValidator.Result.Valid, BirthYearValidator(PlayerAgeGate(13, 0), 2026).validate(1900))
    }
}
