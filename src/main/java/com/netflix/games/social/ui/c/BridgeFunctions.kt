package com.netflix.games.social.ui.c

import com.netflix.games.social.ui.webview.SocialWebBridge

/** The bridge functions that the social web page is told the SDK offers, as the web-view log records them. */
class BridgeFunctions(private val functions: List<SocialWebBridge.WebBridgeMethod>) {
    fun functions(): List<SocialWebBridge.WebBridgeMethod> = functions
}
