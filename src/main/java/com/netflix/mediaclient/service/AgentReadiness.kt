package com.netflix.mediaclient.service

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Waits for an agent's init. */
object AgentReadiness {
    /** Suspends until [agent] has reported its init, whether it came up (true) or failed (false). */
    suspend fun awaitReady(agent: Agent): Boolean = suspendCancellableCoroutine { continuation ->
        agent.addAgentReadyListener(object : AgentReadyListener<Agent> {
            override fun onReady(agent: Agent) = continuation.resume(true)

            override fun onFailed() = continuation.resume(false)
        })
    }
}
