package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgentTest
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The menu's data: MenuSettingsRepository reads the platform's agents as the start brings them up (config agent,
 * device auth, the user manager over the user agent). No agent implements UserAgent in the build yet, so the user
 * manager is given a JDK Proxy that answers the profiles.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val games = server.routeGames()

    private fun profile(guid: String) = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
        if (method.name == "getProfileGuid") guid else throw UnsupportedOperationException(method.name)
    } as UserProfile

    private val profiles = arrayOf(profile("p1"), profile("p2"))

    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getAllProfiles" -> profiles
            "getCurrentProfile" -> profiles[1]
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    @After
    fun tearDown() {
        server.stop()
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    /** The program's start with its own agents and the user manager, once every agent has reported. */
    private fun start() {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app) { context ->
            val agents = NetflixPlatformImpl.defaultAgents(context)
            agents + GameUserManagerImpl(context, emptyList(), userAgent, agents.filterIsInstance<ConfigAgent>().single())
        }.start()
        await { platform.awaitInitialization() }
    }

    /** Runs [block] off the main thread while the main looper delivers the agents' callbacks. */
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 15_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    @Test
    @Config(shadows = [DeviceAuthAgentTest.ShadowWidevineDrm::class])
    fun theMenuReadsTheProfilesTheGameTitleAndTheEsnFromThePlatformsAgents() {
        games.add(GameState.Game(7, "Space Race"))
        games.currentGameId = 7
        start()
        val repository = MenuSettingsRepository()

        val result = await { repository.getProfilesList() }
        assertSame(CommonStatus.OK, result.status)
        assertEquals(listOf("p1", "p2"), result.profileList.map { it.profileGuid })
        assertEquals("p2", result.currentProfile!!.profileGuid)
        assertEquals("Space Race", await { repository.getCurrentGameTitle() })
        assertTrue(await { repository.getEsn() }.startsWith("NFGSDK-"))
    }

    @Test
    fun aMissingTitleIsAskedAgainAndAFoundOneIsKeptWhileFailedDeviceAuthGivesNoEsn() {
        start()
        val repository = MenuSettingsRepository()

        // Robolectric's device has no Widevine: device auth fails, and the ESN is empty.
        assertEquals("", await { repository.getEsn() })
        assertNull(await { repository.getCurrentGameTitle() })
        games.add(GameState.Game(7, "Space Race"))
        games.currentGameId = 7
        assertEquals("Space Race", await { repository.getCurrentGameTitle() })
        games.add(GameState.Game(8, "Moon Golf"))
        games.currentGameId = 8
        repository.clear()
        assertEquals("Space Race", await { repository.getCurrentGameTitle() })
    }
}
