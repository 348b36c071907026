package com.netflix.games.social.ui.bridge

import android.content.Context
import com.netflix.games.social.ui.webview.SocialWebView
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ServiceConfig
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow

/** The social web client as the social agent drives it: how far it has come up, its load and its init. */
interface SocialBridge {
    val status: Flow<LoadState>

    /** Loads the social web client. */
    suspend fun load(context: Context)

    /** Once the page's bridge is up (READY_FOR_INIT): ties the page to this gameplay session. */
    suspend fun initialize(userAgent: UserAgent?, serviceConfig: ServiceConfig?)
}

/** The social web client in the one web view that the social panels share ([SocialWebView]). */
class SocialWebViewBridge private constructor(private val webView: SocialWebView) : SocialBridge {
    override val status: Flow<LoadState> = webView.state

    override suspend fun load(context: Context) = webView.setUp()

    override suspend fun initialize(userAgent: UserAgent?, serviceConfig: ServiceConfig?) =
        webView.attachSession(NetflixPlatformProvider.gamePlaySessionId)

    companion object {
        /** Over the shared web view; call on the main thread, where the web view is made. */
        fun getInstance(context: Context): SocialBridge = SocialWebViewBridge(SocialWebView.obtain(context))
    }
}
