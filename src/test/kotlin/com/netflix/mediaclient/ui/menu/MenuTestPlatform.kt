package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeDiscovery
import com.netflix.nfgsdk.standin.routeGames
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The program's start for the menu's tests: its own agents and the user manager, on the games stand-in. No agent
 * implements UserAgent in the build yet, so the user manager is given a JDK Proxy that answers the profiles (p1,
 * p2 and the kids profile k1; [current], p2 unless set), the profile refresh ([refreshCode]) and the sign-out ([logoutStatus]).
 */
class MenuTestPlatform {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = GamesGraphQlServer().start()
    val games = server.routeGames()
    /** The SDK config the config agent fetches at start; it entitles the game to social. */
    val discovery = server.routeDiscovery()
    var refreshCode = StatusCode.OK
    var logoutStatus: Status = CommonStatus.OK

    /** k1 is a kids profile; p1 is locked by a PIN. */
    private fun profile(guid: String) = UserProfileImpl(
        ProfileFragment(guid, "ucid-$guid", "Name $guid", null, guid.startsWith("k"), guid == "p1", null, null, null, null, null)
    )

    val profiles = arrayOf(profile("p1"), profile("p2"), profile("k1"))
    /** The index in [profiles] of the current profile. */
    var current = 1

    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getAllProfiles" -> profiles
            "getCurrentProfile" -> profiles[current]
            "refreshProfiles" -> UserAgent.RefreshProfilesResult(refreshCode)
            "logoutUser" -> logoutStatus
            "getUserType" -> null
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    /** Starts the platform and waits until every agent has reported. */
    fun start(): NetflixPlatformImpl {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app) { context ->
            val agents = NetflixPlatformImpl.defaultAgents(context)
            agents + GameUserManagerImpl(context, emptyList(), userAgent, agents.filterIsInstance<ConfigAgent>().single())
        }.start()
        await { platform.awaitInitialization() }
        return platform
    }

    fun stop() {
        server.stop()
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    /** Runs [block] off the main thread while the main looper delivers the agents' callbacks. */
    fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Idles the main looper until [done] holds (at most 15 s). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
