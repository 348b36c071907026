package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import com.netflix.games.internal.Clock as Clocks
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateTracker as AppLifecycle
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.websocket.WebsocketConnection.ConnectionState
import com.netflix.mediaclient.util.ConnectivityUtils as NetworkUtils
import com.netflix.mediaclient.util.RetryLimiter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * WebsocketBridgeImpl opens and maintains a WebSocket for the user while the current profile is activated.
 * The WebSocket is closed on logout, on network loss and (depending on [ConnectionPolicy]) on background.
 * It implements the application WebSocket protocol, that includes:
 * - WebSocket session authentication
 * - Handling of server close requests and ping responses
 *
 * Failed connections are retried, using a backoff policy once retries are used up.
 */
class WebsocketBridgeImpl(
    private val context: Context,
    private val handler: Handler,
    url: String,
    private val userAgent: UserAgent,
    private val mslClient: MslClient,
    private val appLifecycle: AppLifecycle,
    private val connectionPolicy: ConnectionPolicy,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("WebsocketBridgeImpl")
) : WebSocketListener(), WebsocketBridge, CoroutineScope {

    data class Counters(
        var closeRequests: Int = 0,
        var pingResponses: Int = 0,
        @JvmField var limit: Int = 0
    ) {
        override fun toString(): String {
            return "diff(getMetric=$closeRequests, set=$pingResponses, putMetric=$limit)"
        }
    }

    private val tag = "nf_websocket_ws"

    // Code used to gracefully close web socket ("normal closure")
    private val closeCode = 1000
    private val closeMessage = "_CLOSE_"
    private val pingMessage = "ECHO ping"

    // Whether network connectivity is currently known to be available
    private var networkIsAvailable = false

    // Time of the last scheduled retry
    private var lastRetryTime = 0L

    private var numberOfTimesRequested = 1

    // Guards against starting the bridge more than once
    private val started = AtomicBoolean(false)

    // Runnable of the pending scheduled reconnection
    private var pendingReconnect: Runnable? = null

    private val socketOpener = SocketOpener(context, url, userAgent)

    // Auth payload to be sent once the web socket opens
    private var authPayload: String? = null
    private var webSocket: WebSocket? = null

    /**
     * onPingTimeout closes the socket. The timer runs in this bridge's scope, which uses
     * Dispatchers.IO by default.
     */
    private val pingTimer = PingTimer(closeHandler = this::onPingTimeout, scope = this)

    private val authParser = AuthParser(userAgent, mslClient)

    private val counters = Counters()
    private val connectionState = ConnectionState()

    private val statusListener = StatusListener()

    // Throttles connection attempts made within a minute
    private val retryLimiter = RetryLimiter(TimeUnit.MINUTES.toMillis(1))
    private val networkRegistrar = NetworkRegistrar()

    private fun scheduleReconnect(delayMs: Long) {
        // A delay of zero or less schedules nothing. This happens when both delays above are 0.
        if (delayMs <= 0) return

        val reconnect = getOrCreatePendingRunnable(delayMs)

        Log.d(tag, "Scheduling reconnection attempt after $delayMs ms")
        handler.postDelayed(reconnect, delayMs)
    }

    /**
     * At most one reconnect stays pending: any earlier Runnable is removed from the handler before
     * it is replaced.
     */
    private fun getOrCreatePendingRunnable(delayMs: Long): Runnable {
        pendingReconnect?.let {
            handler.removeCallbacks(it)
        }
        pendingReconnect = Runnable {
            retryOpen(delayMs) }
        return pendingReconnect!!
    }

    /**
     * Clearing webSocket makes later callbacks from this socket be ignored. Clearing authPayload
     * stops a stale payload from being sent by a later onOpen.
     */
    @Synchronized
    private fun closeSocket(reason: String, logAsError: Boolean = false, unexpectedly: Boolean = false) {
        Log.d(tag, "Close websocket, caused by $reason")
        connectionState.recordClose(unexpectedly, logAsError)
        webSocket?.close(closeCode, reason)
        webSocket = null
        pingTimer.attach(null)
        authPayload = null
        connectionPolicy.onClose()
    }

    private fun onPingTimeout() {
        closeSocket("Ping", logAsError = true)
    }

    private fun scheduleBackoffReconnect() {
        if (!socketOpener.backoffPolicy().canRetry()) {
            Log.w(tag, "Can not retry to reconnect anymore using backoff policy")
            return
        }
        // Exponential retry the socket, that is schedule reconnection after back off period...
        val delay = max(socketOpener.backoffPolicy().nextDelay(), pingTimer.nextDelay())

        Log.d(tag, "Reached max retry count for web socket, starting exponential backoff ($delay ms)")

        scheduleReconnect(delay)
    }

    /**
     * Run by the Runnable scheduled in [scheduleReconnect].
     * Opens the connection unless it is already open or opening.
     */
    private fun retryOpen(delayMs: Long) {
        // A reconnect that fires while a socket is open or opening does nothing, and lastRetryTime
        // is left unchanged.
        if (connectionState.isOpenOrOpening()) {
            Log.d(tag, "Connection already open or opening, skipping reconnection attempt")
            return
        }
        lastRetryTime = Clocks.system.currentTimeMillis()
        openWebSocketConnection("retrying open after waiting $delayMs ms", false)
    }

    // Open the socket; the auth payload is sent when the connection opens.
    @Synchronized
    private fun openSocket(authPayload: String) {
        // This bridge is the listener. Every callback compares its socket with webSocket to tell
        // the current socket from older ones.
        val newWebSocket = socketOpener.open(this@WebsocketBridgeImpl)
        // Save the socket so we can do a close on it later...
        webSocket = newWebSocket
        pingTimer.attach(newWebSocket)
        // Save the auth for when the connection opens
        this.authPayload = authPayload
    }

    // Open a web socket connection. Skipped when the user is not logged in, when there were too many
    // attempts, or when a socket is already open or opening.
    @Synchronized
    private fun openWebSocketConnection(cause: String, reopen: Boolean) {
        Log.d(tag, "openWebSocketConnection cause:$cause")
        if (!userAgent.isCurrentProfileActivated()) {
            Log.d(tag, "User is NOT logged in, do nothing")
            return
        }

        if (retryLimiter.isExhausted()) {
            Log.e(tag, "openWebSocketConnection:: skipping - too many attempts.")
            scheduleBackoffReconnect()
            return
        }
        if (connectionState.isOpenOrOpening()) {
            Log.d(tag, "openWebSocketConnection skipping - openOrOpening")
            return
        }

        // The opening state is set while the lock is held, before the coroutine runs. A second
        // call then returns at the isOpenOrOpening check instead of starting a parallel open.
        connectionState.setOpening(reopen)
        launch {
            try {
                // Fetch the auth data and build the payload sent on open
                val authPair = authParser.fetchAuthPair() ?: run {
                    connectionState.markFailure()
                    scheduleBackoffReconnect()
                    return@launch
                }

                val authPayload = authParser.toPayload(authPair)

                openSocket(authPayload)

            } catch (ex: Exception) {
                // Errors from fetching auth or opening the socket count as a failure and go
                // through the backoff path.
                Log.w(tag, "Error occurred, retrying: ${ex.message}")
                connectionState.markFailure()
                scheduleBackoffReconnect()
            }
        }
    }

    /**
     * Start the bridge: registers lifecycle, user status and network listeners,
     * then asynchronously opens the connection to the WebSocket server via [SocketOpener].
     */
    override fun start() {
        // Once the flag is set, later calls return without adding listeners or callbacks again.
        if (started.get()) {
            return
        }
        started.set(true)
        Log.d(tag, "Start websocketBridge...")
        appLifecycle.addListener(appLifecycleListener)
        // The initial user status is applied before the listener is added.
        StatusListener.setInitial(this)
        userAgent.addListener(statusListener)
        networkRegistrar.register(context, NetworkChangeCallback())
        openWebSocketConnection("onStart", false)
        return
    }

    fun reconnect(logMessage: String) {
        pingTimer.start()
        openWebSocketConnection(logMessage, false)
    }
    /**
     * If application is in foreground, and WebSocket connection is NOT opened, automatically trigger re-opening it
     */
    private val appLifecycleListener =
        object : AppLifecycle.Listener {
            override fun onForeground(appLifecycle: AppLifecycle) {
                onForeground()
            }

            override fun onBackground(appLifecycle: AppLifecycle) {
                Log.d(tag, "onBackground:: received")
                onBackground()
            }
        }

    fun onForeground() {
        // Retries are reset on every foreground, even when no profile is activated.
        connectionState.resetRetries()
        if (!userAgent.isCurrentProfileActivated()) {
            Log.d(tag, "User is NOT logged in, do nothing")
            return
        }
        if (connectionState.isOpenOrOpening()) {
            Log.d(tag, "WebSocket is open or opening, noop")
            return
        }
        Log.d(tag, "onForegrounding:: WebSocket is closed, reopen")
        pingTimer.start()
        openWebSocketConnection("onForeground", false)
    }

    fun onBackground() {
        // connectionPolicy decides whether the socket survives going to the background.
        if (connectionPolicy.shouldKeepOpenOnBackground()) {
            Log.i(tag, "onBackground:: not closing WS on background!")
        } else {
            Log.d(tag, "onBackground:: closing WS on background!")
            closeSocket("onBackground")
        }
    }

    /**
     * Current state of the websocket connection.
     */
    override fun stateFlow() = connectionState.stateFlow()

    /**
     * WebsocketBridgeImpl method is used for sending a message over the WebSocket.
     *
     * @param message
     * @return false if there is no open socket or the socket did not accept the message
     */
    @Synchronized
    override fun sendMessage(message: String): Boolean {
        // With no socket this returns false without sending.
        val result = webSocket?.send(message) ?: false
        Log.d(tag, "sendMessage $result for $message")
        return result
    }

    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        // Only a different live socket is ignored. When webSocket is null, after a local
        // closeSocket, the close of the old socket still reaches markClosed and the reopen
        // decision below.
        if (webSocket != null && webSocket != socket) {
            Log.i(tag, "onClosed:: Closed old websocket, ignore")
            return
        }
        Log.d(tag, "onClosed:: code: $code, reason: $reason")
        connectionState.markClosed()
        if (connectionState.shouldReopen()) {
            Log.d(tag, "Reopening connection when previous one is closed...")
            openWebSocketConnection("Reopen onClosed", connectionState.reopenRequested())
        } else {
            Log.w(tag, "Not reopening connection when previous one is closed!")
        }
    }

    @Synchronized
    override fun onClosing(socket: WebSocket, code: Int, reason: String) {
        // After closeSocket has cleared webSocket, this check fails for the closed socket, so its
        // closing handshake is ignored here.
        if (webSocket != socket) {
            Log.i(tag, "onClosing:: Closed old websocket, ignore. Code: $code, reason: $reason")
            return
        }
        Log.d(tag, "onClosing, code: $code, reason: $reason")
        // A close started by the server is answered with a local close. When the close was started
        // locally, nothing more is done.
        if (!connectionState.isClosingLocally()) {
            closeSocket("Close WebSocket by Server", logAsError = true)
        }
    }

    override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
        // Failures of a socket already closed by closeSocket are dropped, because webSocket no
        // longer points at it.
        if (webSocket != socket) {
            Log.i(tag, "onFailure:: Closed old websocket, ignore")
            return
        }

        Log.w(tag, t, "onFailure:: code: ${response?.code}, msg: ${response?.message}")
        connectionState.markFailure()
        // The socket is released before the network check, so it is closed even when no reconnect
        // follows.
        closeSocket("onFailure", logAsError = true)

        // We should not try to reconnect if there is no network connection
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Log.d(tag, "onFailure:: no network. Not reconnecting.")
            return
        }

        val code = response?.code

        // The failure is recorded before hasRetriesLeft is read, so this failure counts against
        // the retries left.
        connectionState.recordFailureForRetry()
        when (code) {
            401 -> {
                // If unauthorized then auth is not valid anymore, reopen WS with new credentials!
                Log.d(tag, "401, not authorized. Cookies are expired, refresh them")
                // A 401 reconnects at once, because openWebSocketConnection fetches a fresh auth
                // pair through authParser.
                openWebSocketConnection("reconnectAfterCookieRefresh", false)
            }
            else -> {
                Log.i(tag, "Not 401, try to reconnect")
                if (connectionState.hasRetriesLeft()) {
                    // If we still have retries left then try right away
                    openWebSocketConnection("reconnectOnFailure after max retries", false)
                } else {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        Log.d(tag, "Network is NOT available, do not do exponential backoff. Try to reestablish network when it is available.")
                        return
                    }
                    scheduleBackoffReconnect()
                }
            }
        }
    }

    override fun onMessage(socket: WebSocket, text: String) {
        if (webSocket != socket) {
            Log.i(tag, "onMessage:: Closed old websocket, ignore")
            return
        }
        Log.d(tag, "onMessage: $text")
        // Any text message from the current socket counts as activity for the ping timer.
        pingTimer.onMessageReceived()
        val msg = text.trim()
        when {
            // Only the close and ping checks use the trimmed text. The auth check and
            // connectionPolicy receive the text as received.
            msg == closeMessage -> {
                Log.i(tag, "Received request from server to close connection!")
                // closeRequests and pingResponses count the server's control messages.
                counters.closeRequests += 1
                closeSocket(reason = "Closing on server request", logAsError = true)
            }
            msg == pingMessage -> {
                // This is response from server on a sent ping
                Log.d(tag, "Received response from server on sent ping!")
                counters.pingResponses += 1
            }
            else -> {
                // See if this is auth message
                if (authParser.isAuthSucceeded(text)) {
                    Log.d(tag, "Auth succeeded, let clients know")
                    connectionState.markAuthenticated()
                    connectionPolicy.onAuthenticated(connectionState)
                } else {
                    // Normal message received, process it by call back
                    connectionPolicy.onMessage(text)
                }
            }
        }
    }

    override fun onMessage(socket: WebSocket, bytes: ByteString) {
        if (webSocket != socket) {
            Log.i(tag, "onMessage:: Closed old websocket, ignore")
            return
        }
        // we currently don't ever have byte stream message on this WebsocketBridgeImpl
        Log.i(tag, "onMessage, bytes received ${bytes.hex()}, this should NOT happen!")
    }

    // Called when connection opened successfully
    @Synchronized
    override fun onOpen(socket: WebSocket, response: Response) {
        if (webSocket != socket) {
            Log.i(tag, "onOpen:: Closed old websocket, ignore")
            return
        }
        // The auth payload is the first message sent on the new socket. Messages sent before
        // onMessage reports auth success come after it.
        authPayload?.let {
            Log.d(tag, "Sending auth payload")
            socket.send(it)
        }

        connectionState.markOpened()
        // Connection opened, so the backoff policy is reset
        socketOpener.backoffPolicy().reset()
        Log.d(tag, "It took ${connectionState.openDurationMs()} ms to open connection")
    }

    fun onProfileChange() {
        Log.d(tag, "onProfileChange")
        pingTimer.start()
        if (connectionState.isOpenOrOpening()) {
            // An open or opening socket is closed as unexpected. Any reopen then depends on
            // onClosed and shouldReopen.
            closeSocket("onProfileChange", logAsError = true, unexpectedly = true)
        } else {
            // The WS must be closed
            pingTimer.start()
            openWebSocketConnection("onProfileChange", false)
        }
    }

    fun stop() {
        Log.d(tag, "Stop websocket...")
        closeSocket("User logout")
    }

    // Simple little network availability turnstile
    inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Repeated onAvailable calls are ignored until onLost clears the flag. Only the first
            // one resets retries and reconnects.
            if (networkIsAvailable) {
                return
            }
            networkIsAvailable = true
            connectionState.resetRetries()
            Log.i(tag, "Internet connection is available, websocket?")
            if (
                userAgent.isCurrentProfileActivated()
            ) {
                reconnect("connectivity available & isCurrentProfileActivated")
            }
        }

        override fun onLost(network: Network) {
            Log.i(tag, "Internet connection is lost")
            networkIsAvailable = false
            closeSocket("Network lost")
        }
    }
}
