package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/** The running platform as the SDK's features reach it: its agents and whether they are up. */
interface NetflixPlatform {
    val agentRegistry: AgentRegistry

    /** True once every agent has reported its init. */
    fun isInitialized(): Boolean

    /** Waits for every agent's init: OK, or the first failure. */
    suspend fun awaitInitialization(): Status
}
