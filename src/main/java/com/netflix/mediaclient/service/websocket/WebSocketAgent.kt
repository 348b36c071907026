package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.deviceauth.DeviceAuthEndpoints
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The SDK's websocket connection service. Once device auth, the user agent and MSL have reported, it makes its
 * connection (a [WebsocketBridgeImpl] to the server of the SDK setting [DeviceAuthEndpoints.WEBSOCKET_SETTING])
 * and starts it: the socket is open while a profile is activated and the app is in the foreground. Its listeners
 * get the socket's state once the server accepted the auth, and each message; [onMessage] sends one.
 */
class WebSocketAgent(platformContext: PlatformClientContext) :
    ConnectionServiceBase(platformContext, listOf("DeviceAuthAgent", "UserAgent", "MSLAgent")) {
    override fun getAgentName(): String = NAME

    override fun doInit() {
        if (DeviceAuthEndpoints.getWebSocketUrl(context) == null) {
            Log.i(NAME, "No websocket server is set: no connection")
            onInitComplete(CommonStatus.OK)
            return
        }
        // The connection reads the ESN that device auth made, so it fails when device auth did.
        val status = runCatching { createConnection(); connect() }
            .onFailure { Log.e(NAME, it, "No connection") }
            .fold({ CommonStatus.OK }, { CommonStatus.INTERNAL_ERROR })
        onInitComplete(status)
    }

    companion object {
        const val NAME = "WebSocketAgent"
    }
}
