package com.netflix.mediaclient.service.websocket

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ngpauth.NgpAuth
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.network.BackoffPolicy
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Opens the bridge's sockets through a [WebSocketBuilder] with the device's ESN (the one device authentication made)
 * and keeps its backoff policy, which the bridge follows between failed opens.
 */
class SocketOpener(context: Context, private val url: String, userAgent: UserAgent) {
    private val builder = WebSocketBuilder(context, NgpAuth.esn.orEmpty(), userAgent)

    fun open(listener: WebSocketListener): WebSocket {
        Log.d("nf_websocket_ws", "Opening a socket to $url")
        return builder.createWebSocket(listener)
    }

    fun backoffPolicy(): BackoffPolicy = builder.retryPolicy
}
