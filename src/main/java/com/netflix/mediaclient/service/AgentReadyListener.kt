package com.netflix.mediaclient.service

/** Told once whether an agent came up. */
interface AgentReadyListener<in T> {
    fun onReady(agent: T)

    fun onFailed()
}
