package com.netflix.mediaclient.service.config

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserMembershipStateHelper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeDiscovery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK runtime config: the config agent that the start registers fetches NgpSdkConfig from the games stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigAgentImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val state = server.routeDiscovery()

    @After
    fun tearDown() = server.stop()

    /** Starts the program with its own agents and waits for the config agent's init. */
    private fun startConfigAgent(): ConfigAgent {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val agent = NetflixPlatformImpl(app).start().agentRegistry.findAgent(ConfigAgent::class.java)!!
        val end = System.currentTimeMillis() + 15000
        while (!agent.isInitSucceeded()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return agent
    }

    @Test
    fun theConfigFetchedAtStartServesNowAndIsStoredForTheNextStartWhoseFetchFails() {
        state.entitlements["GUEST"] = true
        state.unsupportedSdkVersions += "1.7.0"
        val first = startConfigAgent()
        assertTrue(first.oauth2LoginEnabled())
        assertTrue(first.guestModeEnabled())
        // The SSO and device-id flags keep the stored (here default) values until the next start.
        assertFalse(first.isSsoDisabled())
        assertFalse(first.skipSharedDeviceId())
        // So does the home experience: the access service's discovery screens (the server asks for DISCOVERY_HOME).
        assertFalse((first as UserMembershipStateHelper).isDiscoveryHomeEnabled())

        server.stop()
        val next = startConfigAgent()
        assertTrue(next.isSsoDisabled())
        assertTrue(next.skipSharedDeviceId())
        assertTrue(next.guestModeEnabled())
        assertTrue((next as UserMembershipStateHelper).isDiscoveryHomeEnabled())
        assertTrue(next.isDiscoveryProfileGateEnabled())
    }

    @Test
    fun aRefreshOnForegroundTakesTheFetchedEntitlementsButNotTheFlags() {
        val agent = startConfigAgent()
        assertTrue(agent.oauth2LoginEnabled())
        state.entitlements["OAUTH_LOGIN"] = false
        state.unsupportedSdkVersions += "1.7.0"

        // As the access service asks for it on foreground.
        val repository = NetflixPlatformProvider.netflixPlatformProperty!!.agentRegistry
            .getService(PlatformConfigRepository::class.java)!!
        runBlocking { repository.refresh(ConfigTrigger.OnForeground) }
        assertFalse(agent.oauth2LoginEnabled())
        assertFalse(agent.isSsoDisabled())
    }
}
