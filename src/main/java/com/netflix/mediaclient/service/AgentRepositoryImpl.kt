/*
 * Keeps the program's agents by name together with the services they share: a key-value store API,
 * one background HandlerThread and an activity lifecycle tracker. Construction starts the thread
 * and registers the tracker with the Application, so every agent sees the same thread and tracker.
 * Agents are found by exact name or by class, and ready listeners are attached through the class
 * lookup.
 */
package com.netflix.mediaclient.service

import android.app.Application
import android.os.HandlerThread
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.service.deviceauth.drm.CryptoConfig
import com.netflix.mediaclient.util.DrmUtils
import com.netflix.nfgsdk.callbacks.ClientCallbacks
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class AgentRepositoryImpl(
    context: PlatformClientContext,
    agentList: List<Agent>
) : AgentRegistry {
    /**
     * associateBy keeps the last agent when two share a name, and the map keeps the list's order,
     * which is the order findAgent searches.
     */
    private val agents: MutableMap<String, Agent> = agentList.associateBy { it.getAgentName() }.toMutableMap()
    @JvmField
    var lifecycleTracker: ActivityLifecycleTracker = ActivityLifecycleTracker(context)
    /**
     * Property initializers run before init, so the store API already holds this registry while
     * the handler thread is still unstarted.
     */
    private val storeApi = NgpStoreApi.createNgpStoreApi(context, this)
    private val handlerThread = HandlerThread("nfagent")
    private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    init {
        handlerThread.start()
        (context.getContext() as Application).registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    override fun getAgent(name: String): Agent? = agents[name]

    @Suppress("UNCHECKED_CAST")
    override fun <T : Agent> findAgent(agentClass: Class<T>): T? =
        agents.values.find { agentClass.isInstance(it) } as? T

    @Suppress("UNCHECKED_CAST")
    override fun <T : Agent> addReadyListener(agentClass: Class<T>, listener: AgentReadyListener<in T>) {
        // Throws IllegalStateException when no registered agent is an instance of the class,
        // rather than dropping the listener.
        val agent = findAgent(agentClass) ?: throw IllegalStateException("Agent is not supported: ${agentClass.simpleName}")
        Log.d("nf_AgentRepositoryImpl", "Adding listener $listener to agent ${agent.getAgentName()}")
        agent.addAgentReadyListener(listener as AgentReadyListener<Agent>)
    }

    override fun getStoreApi(): NgpStoreApi = storeApi

    override fun cryptoConfig(): CryptoConfig = CryptoConfig(DrmUtils.currentDrmSystem())

    override fun getHandlerThread(): HandlerThread = handlerThread

    override fun getActivityTracker(): ActivityTracker = lifecycleTracker

    override fun getClientCallbacks(): ClientCallbacks = lifecycleTracker

    override fun getForegroundMonitor(): ActivityLifecycleTracker = lifecycleTracker

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getService(serviceClass: Class<T>): T? = services[serviceClass] as T?

    override fun <T : Any> putService(serviceClass: Class<T>, service: T) {
        services[serviceClass] = service
    }

    companion object
}
