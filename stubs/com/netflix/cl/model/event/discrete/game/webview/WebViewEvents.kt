/* STAND-IN for the client-logging library's web-view events (see com.netflix.cl.Logger), with the fields the SDK sets. */
package com.netflix.cl.model.event.discrete.game.webview

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.webview.AlertActionType
import com.netflix.cl.model.game.webview.BridgeMessageDirection
import com.netflix.cl.model.game.webview.ErrorReason
import org.json.JSONObject

data class ErrorOccurred(
    val trackingId: String?, val reason: ErrorReason, val errorType: ErrorType, val clSessionId: String?, val stackTrace: String?,
    val errorDetails: ErrorDetails, val profileId: Long?, val clientVersion: String, val gameplaySessionId: String?, val detail: String?,
)

data class UnrecoverableError(
    val trackingId: String?, val reason: ErrorReason, val errorType: ErrorType, val clSessionId: String?, val stackTrace: String?,
    val errorDetails: ErrorDetails, val profileId: Long?, val clientVersion: String, val gameplaySessionId: String?, val detail: String?,
)

data class AlertClosed(
    val profileId: Long?, val trackingId: String?, val gameplaySessionId: String?, val action: AlertActionType, val clientVersion: String,
    val alertId: Long, val payload: JSONObject, val view: AppView, val parentView: AppView?, val command: CommandValue,
    val trackingInfo: TrackingInfo?,
)

data class AlertPresented(
    val profileId: Long?, val trackingId: Long?, val gameplaySessionId: String?, val clientVersion: String, val alertId: Long,
    val payload: JSONObject, val view: AppView, val isModal: Boolean, val trackingInfo: TrackingInfo?,
)

data class BridgeMessageReceived(
    val trackingId: String?, val payload: String, val direction: BridgeMessageDirection, val profileId: Long?,
    val clientVersion: String, val gameplaySessionId: String?, val detail: String?,
)

data class BridgeMessageSent(
    val screen: Any?, val payload: String, val direction: BridgeMessageDirection, val profileId: Long?,
    val clientVersion: String, val gameplaySessionId: String?, val detail: String?,
)

class WebBridgeInit(val bridgeMethods: Array<String>, val profileId: Long?, val clientVersion: String, val gameplaySessionId: String?)

data class InitializationRestart(val profileId: Long?, val clientVersion: String, val gameplaySessionId: String?, val detail: String?)
