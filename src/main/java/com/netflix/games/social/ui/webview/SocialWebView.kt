package com.netflix.games.social.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.Insets
import com.netflix.android.org.json.JSONObject
import com.netflix.games.social.ui.bridge.LoadState as BridgeState
import com.netflix.games.social.ui.bridge.SocialScreen
import com.netflix.games.social.ui.error.ErrorKind
import com.netflix.games.social.ui.viewmodel.SocialWebViewEvent
import com.netflix.games.social.ui.viewmodel.SocialWebViewRequest
import com.netflix.games.social.ui.webclient.SocialWebClientConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The one web view that the social panels share. It shows the social web client at the URL of its
 * [SocialWebClientConfig]; the page reports over [SocialWebBridge] and is sent the view to show, and the
 * game's metadata, as `window.postMessage` messages.
 */
@SuppressLint("ViewConstructor")
class SocialWebView private constructor(context: MutableContextWrapper) :
    WebView(context), SocialWebViewContainer, BridgeListener, StateListener {

    companion object : LogTag("nf_SocialWebView") {
        private var instance: SocialWebView? = null

        /** The shared web view, made on first use over the application's context. */
        fun obtain(context: Context): SocialWebView =
            instance ?: SocialWebView(MutableContextWrapper(context.applicationContext)).also { instance = it }

        private fun socialScreen(view: Screen): SocialScreen? = when (view) {
            Screen.HOME -> null
            Screen.FRIENDS_LIST -> SocialScreen.FRIENDS_LIST
            Screen.PLAYER_ACTION -> SocialScreen.ACTION_SHEET
            Screen.PRIVACY_SETTINGS -> SocialScreen.PRIVACY_SETTINGS
            Screen.BLOCKED_PLAYERS -> SocialScreen.BLOCKED_LIST
            Screen.BLOCK_PLAYER -> SocialScreen.BLOCK_PLAYER_SHEET
            Screen.REPORT_PLAYER -> SocialScreen.REPORT_PLAYER_SHEET
        }
    }

    private val bridge = SocialWebBridge()
    private val loadState = MutableStateFlow(BridgeState.NONE)
    override val state: StateFlow<BridgeState> = loadState
    override var eventListener: ((SocialWebViewEvent) -> Unit)? = null

    private var config: SocialWebClientConfig? = null
    private var sessionId: String? = null
    /** The view to send once the page is ready. */
    private var pendingView: ViewEntry? = null

    init {
        addJavascriptInterface(bridge, "SocialWebBridge")
        bridge.addStateListener(this)
        bridge.addBridgeListener(this)
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only the page itself failing counts; a missing image or script of it does not.
                if (request.isForMainFrame) {
                    Log.d(logTag, "page failed to load: ${error.errorCode}")
                    fail(ErrorKind.NETWORK, 8006)
                }
            }
        }
    }

    /** Sets where the social web client is served; the agent makes the config. */
    fun initConfig(config: SocialWebClientConfig) {
        this.config = config
    }

    /** Loads the social web client, unless it is loading or up already. */
    fun setUp() {
        if (loadState.value == BridgeState.NONE || loadState.value == BridgeState.ERROR) {
            val url = config?.url
            if (url == null) {
                Log.d(logTag, "no social web client URL configured")
                fail(ErrorKind.INIT, 8005)
            } else {
                load(null, url)
            }
        }
    }

    override fun open(view: Screen, playerId: String?) {
        pendingView = socialScreen(view)?.let { screen ->
            ViewEntry(screen, playerId?.let { JSONObject().put("playerId", it) })
        }
        if (loadState.value == BridgeState.READY) {
            sendPendingView()
        } else {
            setUp()
        }
    }

    override fun load(request: SocialWebViewRequest?, url: String) {
        loadState.value = BridgeState.LOADING
        loadUrl(url)
    }

    override fun reset(render: Boolean, code: Int?) {
        Log.d(logTag, "reset, render: $render, code: $code")
        loadState.value = BridgeState.NONE
        pendingView = null
        if (render) {
            setUp()
        } else {
            loadUrl("about:blank")
        }
    }

    override fun attachSession(sessionId: String?) {
        this.sessionId = sessionId
    }

    /** Keeps the page clear of the system bars and the display cutout. */
    fun setUpSafeArea(insets: Insets) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(insets.left, insets.top, insets.right, insets.bottom)
            layoutParams = it
        }
    }

    private fun fail(kind: ErrorKind, code: Int) {
        loadState.value = BridgeState.ERROR
        eventListener?.invoke(SocialWebViewEvent.Error(kind, code))
        eventListener?.invoke(SocialWebViewEvent.Failed)
    }

    private fun postMessage(json: String) {
        evaluateJavascript("window.postMessage($json, '*')", null)
    }

    private fun sendPendingView() {
        pendingView?.let { postMessage(it.toString()) }
        pendingView = null
    }

    override fun onWebBridgeReady() {
        loadState.value = BridgeState.READY_FOR_INIT
        val config = config
        postMessage(GameMetadata(null, null, null, config?.capabilities.orEmpty(),
            sessionId ?: config?.gameplaySessionId).toString())
    }

    override fun onWebReady() {
        loadState.value = BridgeState.READY
        sendPendingView()
    }

    override fun onUnrecoverableError() = fail(ErrorKind.BRIDGE, 8001)

    override fun onInitializationError() = fail(ErrorKind.INIT, 8000)

    override fun onViewReady() {
        eventListener?.invoke(SocialWebViewEvent.Ready)
    }

    override fun onWebViewClosed() {
        eventListener?.invoke(SocialWebViewEvent.Close)
    }

    override fun onGoToGame() {
        eventListener?.invoke(SocialWebViewEvent.FinishAll)
    }

    override fun onAlert(alert: WebViewAlert) {
        // The page's alerts are the social UI agent's to answer (out of the build).
        Log.d(logTag, "alert not shown: $alert")
    }
}
