package com.netflix.mediaclient.ui.achievements

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.AgentRepositoryImpl
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AchievementsState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAchievements
import com.netflix.nfgsdk.standin.routeOperations
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The started platform that the achievements UI runs on: MetricsAgent and GameFeaturesAgent on the
 * GraphQL stand-in, and a user agent whose profile is "p1", the stand-in's signed-in player.
 */
class AchievementsUiPlatform {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = GamesGraphQlServer().start()
    val state = server.routeAchievements(AchievementsState(server.routeOperations()))

    fun start(online: Boolean = true): NetflixPlatformImpl {
        server.signedInPlayer = "p1"
        setOnline(app, online)
        app.getSharedPreferences(GraphQLClient.SETTINGS, 0).edit().putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app) { listOf(MetricsAgent(it), GameFeaturesAgent(it)) }
        putUserAgent(platform.agentRegistry, mapOf("getCurrentProfileGuid" to "p1"))
        platform.start()
        idleUntil { platform.isInitialized() }
        return platform
    }

    /** Runs the main looper (and its clock) until [done], for at most 15 s of real time. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    fun stop() = server.stop()

    companion object {
        /**
         * Puts into [registry], under "UserAgent", a user agent that answers the methods named in [answers] (its name
         * as well) and null to the rest, for platforms whose agents sign no one in.
         */
        fun putUserAgent(registry: AgentRegistry, answers: Map<String, Any>) {
            val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
                if (method.name == "getAgentName") "UserAgent" else answers[method.name]
            } as UserAgent
            putAgent(registry, userAgent)
        }

        /** Puts [agent] into [registry] under its name, beside the agents of the platform's list. */
        fun putAgent(registry: AgentRegistry, agent: Agent) {
            val field = AgentRepositoryImpl::class.java.getDeclaredField("agents").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (field.get(registry) as MutableMap<String, Agent>)[agent.getAgentName()] = agent
        }

        /** Robolectric's network for [context]: a connected Wi-Fi network with internet, or none. */
        fun setOnline(context: Context, on: Boolean) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val shadow = shadowOf(connectivity)
            if (!on) return shadow.setActiveNetworkInfo(null)
            shadow.setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            )
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadow.setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
    }
}
