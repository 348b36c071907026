package com.netflix.mediaclient.service.websocket

/** Follows a message connection: its state changes and the messages it receives. */
interface ConnectionListener {
    fun onStateChanged(stateMachine: ConnectionService.ConnectionStateMachine)

    fun isClosed(): Boolean

    /** Returns true when this listener took the message. */
    fun onMessage(jsonMessage: String): Boolean

    fun reset()
}
