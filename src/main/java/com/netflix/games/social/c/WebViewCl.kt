package com.netflix.games.social.c

import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.ui.c.BridgeFunctions
import com.netflix.games.social.ui.webview.ButtonType as AlertAction
import com.netflix.games.social.ui.webview.ViewEntry as ScreenModel
import com.netflix.games.social.ui.webview.WebViewAlert as WebAlert

/**
 * The social web view's client log: its sessions (presentation, initialization, a screen opened) and their ends,
 * the bridge's messages both ways, the page's alerts and its errors.
 */
interface WebViewCl {
    fun onErrorOccurred(errorCode: Int)
    fun onSessionCanceled(session: Session)
    fun onSessionEnded(session: Session)
    fun onAlertClosed(alert: WebAlert, action: AlertAction)
    fun onUnrecoverableError(errorCode: Int)
    fun onActionFailed(session: Session)
    fun onBridgeMessageReceived(payload: String)
    fun onWebViewPresented(): Session
    fun onWebBridgeInit(bridgeMethods: BridgeFunctions)
    fun onInitialization(): Session
    fun onOpenView(screenModel: ScreenModel?): Session
    fun onAlertPresented(alert: WebAlert)
    fun onAlertPresented(alertId: Long)
    fun onInitializationRestart()
    fun onBridgeMessageSent(payload: String, sentPayload: ScreenModel?)
}

/** An alert's id and its JSON, as the web-view log reads them. */
internal fun WebAlert.alertId(): Int = alertId?.toInt() ?: 0
internal fun WebAlert.payloadJson(): String = alertAsString ?: "{}"

/** The screen a view entry opens. */
internal fun ScreenModel.screenType() = view
