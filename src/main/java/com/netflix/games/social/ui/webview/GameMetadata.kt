/*
 * Holds a game's identity, icon, capabilities and session, and serializes them as JSON text.
 */
package com.netflix.games.social.ui.webview

import com.netflix.android.org.json.JSONObject

data class GameMetadata(
    @JvmField var gameId: Int?,
    @JvmField var gameIconUrl: String?,
    @JvmField var extra: Int?,
    val capabilities: List<SocialWebBridge.WebBridgeMethod>,
    val gameplaySessionId: String?
) {
    /**
     * The JSON leaves out extra, and capabilities appear as enum constant names such as
     * CLOSE_WEB_VIEW rather than their methodName strings.
     */
    override fun toString(): String = JSONObject().run {
        put("gameId", gameId)
        put("gameIconUrl", gameIconUrl)
        put("capabilities", capabilities.map { it.toString() })
        put("gameplaySessionId", gameplaySessionId)
        toString()
    }
}
