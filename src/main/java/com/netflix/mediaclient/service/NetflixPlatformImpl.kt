package com.netflix.mediaclient.service

import android.content.Context
import android.content.pm.ApplicationInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

/**
 * The platform's start: the host's context, the agents, their registry, and each agent's init.
 * [createAgents] builds the agent list; each part of the SDK adds its agent to the default list
 * as it comes into the build.
 */
class NetflixPlatformImpl @JvmOverloads constructor(
    context: Context,
    createAgents: (PlatformClientContext) -> List<ServiceAgent> = { emptyList() }
) : NetflixPlatform, AgentInitializer {
    private val platformContext = PlatformClientContext(context.applicationContext)
    val agents: List<ServiceAgent> = createAgents(platformContext)
    override val agentRegistry: AgentRegistry = AgentRepositoryImpl(platformContext, agents)
    /** Each agent's init status, by agent name, as it arrives. */
    val agentStatuses: MutableMap<String, Status> = ConcurrentHashMap()
    private val initialization = CompletableDeferred<Status>()

    /** Makes this the platform that NetflixPlatformProvider hands out and starts every agent's init. */
    fun start(): NetflixPlatformImpl {
        val appInfo = platformContext.getContext().applicationInfo
        DebugUtils.debuggable = appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        NetflixPlatformProvider.netflixPlatformProperty = this
        agents.forEach { it.serviceRegistry = agentRegistry }
        if (agents.isEmpty()) initialization.complete(CommonStatus.OK)
        agents.forEach { it.initialize(this) }
        return this
    }

    override fun onAgentInitialized(agent: Agent, status: Status) {
        val name = agent.getAgentName()
        Log.i(TAG, "Agent $name initialized: $status")
        agentStatuses[name] = status
        if (status.isSucceeded()) {
            agents.filter { name in it.getDependencies() }.forEach { it.onDependencyInitialized(name) }
        }
        if (agents.all { agentStatuses.containsKey(it.getAgentName()) }) {
            initialization.complete(agentStatuses.values.firstOrNull { it.isError() } ?: CommonStatus.OK)
        }
    }

    override fun isInitialized(): Boolean = initialization.isCompleted

    override suspend fun awaitInitialization(): Status = initialization.await()

    private companion object {
        const val TAG = "nf_platform"
    }
}
