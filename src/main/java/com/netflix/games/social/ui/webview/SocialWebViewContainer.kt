package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.bridge.LoadState as BridgeState
import com.netflix.games.social.ui.viewmodel.SocialWebViewEvent
import com.netflix.games.social.ui.viewmodel.SocialWebViewRequest
import kotlinx.coroutines.flow.StateFlow

/** The shared web view of the social panels, as the panel screen drives it. */
interface SocialWebViewContainer {
    /** How far the page and its bridge have come up. */
    val state: StateFlow<BridgeState>

    /** Gets the panel's events: the screen that shows the web view now. */
    var eventListener: ((SocialWebViewEvent) -> Unit)?

    /** Shows [view] (for [playerId] where it is player-scoped), loading the page first if it is not up. */
    fun open(view: Screen, playerId: String?)

    /** Loads [url] into the web view, for [request] where a request of the page asked for it. */
    fun load(request: SocialWebViewRequest?, url: String)

    /** Drops the page's state; with [render] the page loads again at once. [code] is the error that made it. */
    fun reset(render: Boolean, code: Int?)

    /** The game's current gameplay session, which the page is told. */
    fun attachSession(sessionId: String?)

    /** Goes back inside the page. */
    fun goBack()
}
