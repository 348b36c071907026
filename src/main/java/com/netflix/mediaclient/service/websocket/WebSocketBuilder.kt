/*
 * Opens the push WebSocket. Each call builds a fresh OkHttp client whose cookie jar attaches the
 * device ID, resolves the URL from the device-auth endpoints, and sends origin, ESN and
 * delayed-auth headers. It also exposes an exponential backoff policy built from fixed constants,
 * which createWebSocket itself never reads. The listener passed in receives all socket events, and
 * this class keeps no reference to the socket it returns.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.TrafficStats
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthEndpoints
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.network.BackoffPolicy
import com.netflix.mediaclient.util.network.DeviceIdStore
import com.netflix.mediaclient.util.network.ExponentialBackoff
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketBuilder(
    private val context: Context,
    private val esn: String,
    private val userAgent: UserAgent
)
{
    private val tag = "nf_websocket_conn"

    private val originHeader = "Origin"
    private val esnHeader = "x-netflix-esn"
    private val authModeHeader = "x-netflix-ws-auth-mode"
    private val authMode = "delayedAuth"
    private val host = "push.streaming.example"

    /**
     * These five values go to ExponentialBackoff by position, so their order must match its
     * constructor.
     */
    private val initialDelayMs = 1000
    private val jitterFactor = .5
    private val growthFactor = 2.0
    private val maxDelayMs = 60000
    private val resetWindowMs = 900000

    val retryPolicy: BackoffPolicy = ExponentialBackoff(initialDelayMs, jitterFactor, growthFactor, maxDelayMs, resetWindowMs)

    fun createWebSocket(webSocketListener: WebSocketListener): WebSocket
    {
        // A new client per call means no client is shared between sockets; apart from the cookie
        // jar, OkHttp defaults apply.
        val okHttpClient = OkHttpClient()
            .newBuilder()
            .cookieJar(UserAgentCookieJar(userAgent))
            .build()

        val wsUrl = DeviceAuthEndpoints.getWebSocketUrl(context)

        Log.d(tag, "Creating websocket - connecting to WS host $wsUrl")
        val request = Request
            .Builder()
            .url(wsUrl!!)
            .addHeader(originHeader, host)
            .addHeader(esnHeader, esn)
            .addHeader(authModeHeader, authMode)
            .build()

        // The tag is set on the calling thread before newWebSocket so that the socket opened by
        // the call is counted under it.
        TrafficStats.setThreadStatsTag(0)
        return okHttpClient.newWebSocket(request, webSocketListener)
    }

    /**
     * Supplies the same cookies for every request, whatever the URL.
     */
    class UserAgentCookieJar(private val userAgent: UserAgent): CookieJar
    {
        override fun loadForRequest(url: HttpUrl): List<Cookie>
        {
            val buildCookie = { name: String, value: String ->
                val domain = "streaming.example"
                val path = "/"
                Cookie
                    .Builder()
                    .domain(domain)
                    .path(path)
                    .name(name)
                    .value(value)
                    .httpOnly()
                    .secure()
                    .build()
            }

            val cookies = mutableListOf<Cookie>()

            val dId = DeviceIdStore.getDeviceId()
            // With no stored device ID the list stays empty and the request carries no cookies.
            if (!dId.isNullOrEmpty())
            {
                cookies.add(buildCookie("nfvdid", dId))
            }

            return cookies
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)
        {
            // Cookies from responses are not persisted.
        }
    }
}
