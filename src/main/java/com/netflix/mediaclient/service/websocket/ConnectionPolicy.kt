package com.netflix.mediaclient.service.websocket

/** What the bridge's owner does with the socket's events, and whether the socket stays open in the background. */
interface ConnectionPolicy {
    fun onAuthenticated(state: WebsocketConnection.ConnectionState)

    fun onMessage(message: String)

    fun onClose()

    fun shouldKeepOpenOnBackground(): Boolean
}
