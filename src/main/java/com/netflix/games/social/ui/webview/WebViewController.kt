/*
 * Declares what a web view host offers callers. It loads the page or a path, pushes JSON or
 * script, and shows or hides alerts tied to a button type. It also handles back navigation and
 * reset, and exposes load state, an event stream, a suspend readiness wait and a timestamp.
 */
package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.bridge.LoadState as WebViewState
import com.netflix.games.social.ui.viewmodel.SocialWebViewEvent as WebViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

interface WebViewController {

    fun load()

    fun setMetrics(metrics: GameMetadata)

    fun showAlert(alert: WebViewAlert, buttonType: ButtonType)

    fun loadUrl(path: String)

    fun sendJson(message: JSONObject)

    fun hideAlert()

    fun evaluate(action: String)

    val state: StateFlow<WebViewState>

    fun isSupported(scope: String): Boolean

    fun goBack()

    val events: Flow<WebViewEvent>

    /**
     * gameId defaults to null, so callers may reset without naming a game.
     */
    fun resetWebView(isCloudGames: Boolean, gameId: Int? = null)

    suspend fun awaitReady()

    fun clearState()

    fun setTitle(title: String)

    val timestamp: Long
}
