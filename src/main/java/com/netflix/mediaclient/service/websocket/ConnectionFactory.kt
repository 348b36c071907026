package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.android.app.AppStateTracker
import com.netflix.mediaclient.service.deviceauth.DeviceAuthEndpoints
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Makes a connection service's connection: a [WebsocketBridgeImpl] to the websocket server of the SDK setting,
 * whose events go to the service's listeners. The socket closes when the app goes to the background.
 */
object ConnectionFactory {
    fun create(
        context: Context,
        handler: Handler,
        esn: String,
        userAgent: UserAgent,
        msl: MslClient,
        activityTracker: ActivityTracker,
        listeners: CompositeConnectionListener
    ): WebSocketConnection {
        val url = checkNotNull(DeviceAuthEndpoints.getWebSocketUrl(context)) { "No websocket server is set" }
        Log.d("nf_websocket_conn", "Connection for $esn to $url")
        val policy = object : ConnectionPolicy {
            override fun onAuthenticated(state: WebsocketConnection.ConnectionState) = listeners.onStateChanged(state.machine)

            override fun onMessage(message: String) {
                if (!listeners.onMessage(message)) Log.d("nf_websocket_conn", "No listener took $message")
            }

            override fun onClose() = listeners.reset()

            override fun shouldKeepOpenOnBackground(): Boolean = false
        }
        // The registry's activity tracker also follows the app's foreground and background.
        return WebsocketBridgeImpl(context, handler, url, userAgent, msl, activityTracker as AppStateTracker, policy)
    }
}
