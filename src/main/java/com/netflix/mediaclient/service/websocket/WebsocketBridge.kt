package com.netflix.mediaclient.service.websocket

import kotlinx.coroutines.flow.StateFlow

/** The user's websocket: once started, it is open while a profile is activated; messages go out over it. */
interface WebsocketBridge {
    fun start()

    fun stateFlow(): StateFlow<ConnectionService.State>

    /** False when no socket is open or the socket did not take the message. */
    fun sendMessage(message: String): Boolean

    /** The connection's current state. */
    fun getState(): ConnectionService.State = stateFlow().value
}

/** The connection that a [ConnectionServiceBase] owns. */
typealias WebSocketConnection = WebsocketBridge
