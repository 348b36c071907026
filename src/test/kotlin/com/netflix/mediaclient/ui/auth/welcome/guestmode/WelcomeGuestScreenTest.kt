/*
 * Starts NetflixPlatformImpl against a local GraphQL server whose discovery routes grant the GUEST
 * entitlement. It then opens SdkAuthActivity through the intent that startSdkAuthActivity records.
 * It checks the guest welcome's play entry and that its sign-in entry moves the host's
 * SdkAuthViewModel to LOGIN. The WidevineDevice shadow is installed for the whole class.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeDiscovery
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With guest mode on, the sign-in host welcomes a signed-out player with the guest welcome. Playing as a guest stops
 * at the guest account reply's hidden field names (README), so it is not run here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class WelcomeGuestScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new server for each test instance, stopped by tearDown.
     */
    private val server = GamesGraphQlServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theGuestWelcomeOffersPlayAndSignInLeadsToTheSignIn() {
        // Granting GUEST is the only setup that differs from a plain signed-out start, and it must
        // be in place before the platform starts.
        server.routeDiscovery().entitlements["GUEST"] = true
        // The endpoint is stored before start so the platform talks to this server.
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        // No ended trial, so the host opens a welcome rather than the end-of-trial dialog.
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", false)
        SdkAuthActivity.startSdkAuthActivity(app, "signIn")
        // The controller is kept so the activity can be taken again when reading its view model.
        val screen = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText("Play as guest").assertExists()
        // The play entry only has to be enabled; pressing it is not part of this test.
        compose.onNodeWithTag(TEST_TAG_WELCOME_GUEST_PLAY).assertIsEnabled()

        // Sign in leads the host to the sign-in.
        compose.onNodeWithTag(TEST_TAG_WELCOME_GUEST_SIGN_IN).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the activity as owner, the provider returns the host's stored view model, so the
        // saved auth flow is the one the click changed.
        val host = ViewModelProvider(screen.get(), SdkAuthViewModelFactory(screen.get())).get(SdkAuthViewModel::class.java)
        assertTrue(host.savedStateHandle.get<SdkAuthViewModel.AuthFlow>("KEY_STATE_AUTH_FLOW") is SdkAuthViewModel.AuthFlow.LOGIN)
    }
}
