/*
 * Opens SdkAuthActivity through the intent that startSdkAuthActivity records and checks that the
 * welcome fragment shows, then that its next button moves the host's SdkAuthViewModel to LOGIN and
 * removes the welcome. open and nextLeadsToTheSignIn hold those two steps, and the tests differ
 * only in setup. The kids test first points GraphQLClient's settings at a local games server with
 * kids mode on. It then starts NetflixPlatformImpl and waits for initialization, and checks the
 * kids heading and the billboard before the same next step.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The welcome, where the sign-in host starts for a player with no sign-up step stored and no ended trial. */
@RunWith(RobolectricTestRunner::class)
class WelcomeDialogFragmentTest {
    /**
     * An empty rule starts no activity of its own; it finds the Compose content of whatever
     * activity the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Opens the sign-in host as the access check does, for a player with no sign-up step and no ended trial. */
    private fun open(): SdkAuthActivity {
        // Stored as false so the host does not take the ended-trial path.
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", false)
        SdkAuthActivity.startSdkAuthActivity(app, "signIn")
        // Under Robolectric startSdkAuthActivity only records the intent; building the activity
        // from nextStartedActivity gives it the same extras.
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
        return activity
    }

    /** Next leads the host's view model to the sign-in and closes the welcome. */
    private fun nextLeadsToTheSignIn(activity: SdkAuthActivity) {
        compose.onNodeWithTag("next_button").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the activity as owner, the provider returns the instance stored for this activity,
        // so the check reads the host's own state.
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        assertTrue(viewModel.savedStateHandle.get<SdkAuthViewModel.AuthFlow>("KEY_STATE_AUTH_FLOW") is SdkAuthViewModel.AuthFlow.LOGIN)
        assertNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
    }

    @Test
    fun theWelcomeLeadsToTheSignIn() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        nextLeadsToTheSignIn(open())
    }

    /** Runs the main looper until [done] holds (at most 20 s). */
    private fun idleUntil(done: () -> Boolean) {
        // idleFor advances the main looper's clock by 50 ms per round and runs the timed work due
        // by then; the short sleep gives background threads time between rounds. At the deadline
        // it returns silently, leaving the caller's next assertion to fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun aKidsGameWelcomesWithTheCurrentGamesBillboard() {
        val server = GamesGraphQlServer().start()
        // The try/finally clears the stored settings and stops the server even when an assertion
        // fails.
        try {
            server.routeGames().apply {
                add(GameState.Game(81, "Puzzle Bay", mapOf("GAME_ART_HORIZONTAL" to "hero-81")))
                currentGameId = 81
            }
            // Written before NetflixPlatformImpl starts, so that start can read the server's
            // endpoint and kids mode.
            app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(GraphQLClient.ENDPOINT_SETTING, server.url).putBoolean(KidsConfigImpl.KIDS_MODE_SETTING, true).commit()
            val platform = NetflixPlatformImpl(app).start()
            // Waiting on an IO coroutine keeps the test thread free to idle the main looper while
            // initialization runs.
            val init = CoroutineScope(Dispatchers.IO).async { platform.awaitInitialization() }
            idleUntil { init.isCompleted }
            val activity = open()
            compose.onNodeWithText("Welcome to Netflix Kids games").assertIsDisplayed()
            // The billboard is the current game's, fetched through the game features agent's discovery requests.
            val kids = ViewModelProvider(activity, KidsWelcomeViewModelFactory(activity)).get(KidsWelcomeViewModel::class.java)
            idleUntil { kids.kidsImageData.value is Async.Success }
            // Only the path is checked; the query string after "?" is not.
            assertTrue((kids.kidsImageData.value as Async.Success).invoke().imageUrl!!.startsWith("/art/hero-81?"))
            nextLeadsToTheSignIn(activity)
        } finally {
            // Clearing the settings keeps the endpoint and kids mode from reaching later tests in
            // the same process.
            app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit().clear().commit()
            server.stop()
        }
    }
}
