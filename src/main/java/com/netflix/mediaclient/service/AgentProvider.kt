package com.netflix.mediaclient.service

/** Hands out an agent once it is up (or tells that its init failed). */
interface AgentProvider {
    fun <T : Agent> requestAgent(agentClass: Class<T>, listener: AgentReadyListener<in T>)
}
