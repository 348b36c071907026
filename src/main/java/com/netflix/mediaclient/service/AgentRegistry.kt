package com.netflix.mediaclient.service

import android.os.HandlerThread
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.service.deviceauth.drm.CryptoConfig
import com.netflix.nfgsdk.callbacks.ClientCallbacks
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** The platform's agents, by name or class, and the services they share. */
interface AgentRegistry : AgentProvider {
    fun getAgent(name: String): Agent?

    fun <T : Agent> findAgent(agentClass: Class<T>): T?

    fun <T : Agent> addReadyListener(agentClass: Class<T>, listener: AgentReadyListener<in T>)

    override fun <T : Agent> requestAgent(agentClass: Class<T>, listener: AgentReadyListener<in T>) = addReadyListener(agentClass, listener)

    fun getStoreApi(): NgpStoreApi

    /** The DRM system that MSL's crypto uses. */
    fun cryptoConfig(): CryptoConfig

    fun getHandlerThread(): HandlerThread

    fun getActivityTracker(): ActivityTracker

    fun getClientCallbacks(): ClientCallbacks

    /** Tells its listeners when the host app comes to the foreground; it follows the host's activities too. */
    fun getForegroundMonitor(): ActivityLifecycleTracker

    /** A shared service of the platform (such as the game session), by class, or null before one is put. */
    fun <T : Any> getService(serviceClass: Class<T>): T?

    fun <T : Any> putService(serviceClass: Class<T>, service: T)
}
