package com.netflix.mediaclient.service

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Where the SDK's code finds the running platform, its agents and the game-play session. */
object NetflixPlatformProvider {
    /** The started platform; null until NetflixPlatformImpl.start. */
    @JvmStatic
    var netflixPlatformProperty: NetflixPlatformImpl? = null

    /** The id of the current game-play session that logged events carry; null while there is none. */
    @JvmStatic
    var gamePlaySessionId: String? = null

    /**
     * Tells [listener] whether the registered agent of [agentClass] came up; it fails at once when
     * no platform has started. The registry throws IllegalStateException when no agent is of the class.
     */
    @JvmStatic
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<in T>) {
        val registry = netflixPlatformProperty?.agentRegistry ?: return listener.onFailed()
        registry.addReadyListener(agentClass, listener)
    }

    /** The agent of [agentClass] once it is ready, or null when its init failed or no platform runs. */
    suspend fun <T : Agent> waitForAgent(agentClass: Class<T>): T? =
        suspendCancellableCoroutine { continuation ->
            registerAgentReadyListener(agentClass, object : AgentReadyListener<T> {
                override fun onReady(agent: T) = continuation.resume(agent)

                override fun onFailed() = continuation.resume(null)
            })
        }
}
