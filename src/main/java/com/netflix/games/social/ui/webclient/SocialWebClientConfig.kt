package com.netflix.games.social.ui.webclient

import com.netflix.games.social.ui.webview.SocialWebBridge

/** Where the social web client is served and what the page is told when its bridge is ready. */
data class SocialWebClientConfig(
    val configVersion: String?,
    val url: String?,
    val animationDuration: Int,
    val capabilities: List<SocialWebBridge.WebBridgeMethod>,
    val gameplaySessionId: String?,
)
