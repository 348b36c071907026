package com.netflix.mediaclient.service.nrts.agent

import com.netflix.mediaclient.service.nrts.api.NrtsClient
import kotlinx.coroutines.flow.Flow

/** The near-real-time service's agent ("NrtsAgent"): its client, and its connection as the social agent follows it. */
interface NrtsAgent : NrtsClient {
    val connectionStatus: Flow<ConnectionStatus>
}

/** Whether the near-real-time connection is up. */
sealed class ConnectionStatus {
    object Connected : ConnectionStatus()

    object Disconnected : ConnectionStatus()
}
