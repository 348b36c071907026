package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/** The platform side of [ServiceAgent.initialize]: told each agent's init status. */
interface AgentInitializer {
    fun onAgentInitialized(agent: Agent, status: Status)
}
