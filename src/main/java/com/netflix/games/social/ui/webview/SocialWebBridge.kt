/*
 * Receives calls from page JavaScript in a WebView and turns each into metrics plus listener
 * callbacks. Each exposed method reports its name first, on the calling thread. It then launches a
 * main-thread coroutine that notifies listeners. Two listener lists split the traffic: state
 * listeners get readiness and unrecoverable-error events, and bridge listeners get navigation,
 * alert and view events. A ready flag, set once webBridgeReady fires, makes state listeners added
 * later get onWebBridgeReady at once.
 */
package com.netflix.games.social.ui.webview

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.netflix.games.social.metrics.DefaultMetricsReporter
import com.netflix.games.social.metrics.MetricsReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.Loggable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The public no-arg constructor supplies a DefaultMetricsReporter; the private one takes any
 * MetricsReporter.
 */
class SocialWebBridge private constructor(private val reporter: MetricsReporter) :
    Loggable("nf_SocialWebBridge"), BridgeListenerRegistry {

    constructor() : this(DefaultMetricsReporter())

    enum class WebBridgeMethod(val methodName: String) {
        CLOSE_WEB_VIEW("closeWebView"),
        GO_TO_GAME("goToGame"),
        INITIALIZATION_ERROR("initializationError"),
        SHOW_ALERT("showAlert"),
        UNRECOVERABLE_ERROR("unrecoverableError"),
        VIEW_READY("viewReady"),
        WEB_BRIDGE_READY("webBridgeReady"),
        WEB_READY("webReady"),
    }

    private val stateListeners = mutableListOf<StateListener>()

    private val bridgeListeners = mutableListOf<BridgeListener>()

    /**
     * Written only inside the main-thread coroutine in webBridgeReady and never reset to false.
     */
    private var isWebBridgeReady: Boolean = false


    /**
     * A listener added after readiness is called back before it joins the list, so it gets
     * onWebBridgeReady exactly once, synchronously, on the caller's thread.
     */
    fun addStateListener(listener: StateListener) {
        when {
            isWebBridgeReady -> {
                listener.onWebBridgeReady()
                stateListeners.add(listener)
            }
            else -> {
                stateListeners.add(listener)
            }
        }
    }

    override fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    fun addBridgeListener(listener: BridgeListener) {
        bridgeListeners.add(listener)
    }

    override fun removeBridgeListener(listener: BridgeListener) {
        bridgeListeners.remove(listener)
    }

    @JavascriptInterface
    fun closeWebView() {
        reporter.report(WebBridgeMethod.CLOSE_WEB_VIEW.methodName)
        // JavascriptInterface methods run off the main thread, so listener dispatch is moved to
        // the main thread; a new MainScope is created on every call.
        MainScope().launch {
            bridgeListeners.forEach { it.onWebViewClosed() }
        }
    }

    @JavascriptInterface
    fun goToGame() {
        reporter.report(WebBridgeMethod.GO_TO_GAME.methodName)
        MainScope().launch {
            bridgeListeners.forEach { it.onGoToGame() }
        }
    }

    @JavascriptInterface
    fun initializationError() {
        reporter.report(WebBridgeMethod.INITIALIZATION_ERROR.methodName)
        MainScope().launch {
            bridgeListeners.forEach { it.onInitializationError() }
        }
    }

    @JavascriptInterface
    fun showAlert(alertObject: String) {
        try {
            reporter.report(WebBridgeMethod.SHOW_ALERT.methodName)
            // If parsing or reporting throws, the error is only logged and no bridge listener
            // hears about the alert.
            val alert: WebViewAlert = Gson().fromJson(alertObject, WebViewAlert::class.java)

            // keep the original JSON text alongside the parsed alert
            alert.alertAsString = alertObject

            MainScope().launch {
                bridgeListeners.forEach { it.onAlert(alert) }
            }
        } catch (ex: Exception) {
            Log.d(logTag, "Error parsing alertObject: $alertObject")
        }
    }


    @JavascriptInterface
    fun unrecoverableError() {
        reporter.report(WebBridgeMethod.UNRECOVERABLE_ERROR.methodName)
        // Unlike the other error callbacks, this one goes to state listeners rather than bridge
        // listeners.
        MainScope().launch {
            stateListeners.forEach { it.onUnrecoverableError() }
        }
    }

    @JavascriptInterface
    fun viewReady() {
        reporter.report(WebBridgeMethod.VIEW_READY.methodName)
        MainScope().launch {
            bridgeListeners.forEach { it.onViewReady() }
        }
    }

    @JavascriptInterface
    fun webBridgeReady() {
        reporter.report(WebBridgeMethod.WEB_BRIDGE_READY.methodName)
        MainScope().launch {
            // Set on the main thread before dispatch so listeners added from here on are notified immediately.
            isWebBridgeReady = true
            stateListeners.forEach { it.onWebBridgeReady() }
        }
    }

    @JavascriptInterface
    fun webReady() {
        reporter.report(WebBridgeMethod.WEB_READY.methodName)
        // Only marks the page as ready; unlike webBridgeReady it sets no flag, so late listeners
        // never get onWebReady.
        MainScope().launch {
            stateListeners.forEach { it.onWebReady() }
        }
    }
}
