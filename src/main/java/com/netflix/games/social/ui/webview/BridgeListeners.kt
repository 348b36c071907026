package com.netflix.games.social.ui.webview

/** What the social web page asks of the screen that shows it, over [SocialWebBridge]. */
interface BridgeListener {
    fun onWebViewClosed()
    fun onGoToGame()
    fun onInitializationError()
    fun onAlert(alert: WebViewAlert)
    fun onViewReady()
}

/** How far the social web page has come up, as it reports over [SocialWebBridge]. */
interface StateListener {
    fun onWebBridgeReady()
    fun onUnrecoverableError()
    fun onWebReady()
}

/** Where [BridgeListener]s and [StateListener]s are removed again. */
interface BridgeListenerRegistry {
    fun removeStateListener(listener: StateListener)
    fun removeBridgeListener(listener: BridgeListener)
}
