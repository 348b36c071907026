package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.WebSocket

/**
 * Pings the attached socket every [intervalMs] ("ping", which the server answers with "ECHO ping"). When nothing came
 * in from the server for two intervals, it calls [closeHandler].
 */
class PingTimer(
    private val closeHandler: () -> Unit,
    private val scope: CoroutineScope,
    private val intervalMs: Long = 30_000
) {
    @Volatile
    private var socket: WebSocket? = null
    @Volatile
    private var lastMessageAt = Clock.now()
    private var job: Job? = null

    /** Pings [webSocket] from now on; null stops the pings. */
    @Synchronized
    fun attach(webSocket: WebSocket?) {
        socket = webSocket
        job?.cancel()
        job = null
        if (webSocket != null) start()
    }

    /** Restarts the silence count and, with a socket attached, the pings. */
    @Synchronized
    fun start() {
        lastMessageAt = Clock.now()
        if (socket == null || job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                delay(intervalMs)
                val webSocket = socket ?: break
                if (Clock.now() - lastMessageAt > 2 * intervalMs) {
                    closeHandler()
                    break
                }
                webSocket.send(PING)
            }
        }
    }

    fun onMessageReceived() {
        lastMessageAt = Clock.now()
    }

    /** How long until the next ping is due. */
    fun nextDelay(): Long = max(0, lastMessageAt + intervalMs - Clock.now())

    private companion object {
        const val PING = "ping"
    }
}
