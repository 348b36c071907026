/*
 * Reports web-view lifecycle to a ClLogger as discrete events (errors, alerts, bridge messages,
 * bridge init, restarts) and as sessions (presentation, initialization, opening a view). Each
 * session-starting method returns its Session so the caller can later close it through
 * onSessionEnded, onSessionCanceled or onActionFailed. Every record carries clientVersion, the
 * platform gamePlaySessionId and profileId. profileId lives in the companion object, so all
 * instances share it, and it stays null until setProfileId is called. Error codes are turned into
 * an ErrorReason and ErrorDetails by the two companion helpers.
 */
package com.netflix.games.social.c

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.webview.AlertClosed
import com.netflix.cl.model.event.discrete.game.webview.AlertPresented
import com.netflix.cl.model.event.discrete.game.webview.BridgeMessageReceived
import com.netflix.cl.model.event.discrete.game.webview.BridgeMessageSent
import com.netflix.cl.model.event.discrete.game.webview.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.webview.InitializationRestart
import com.netflix.cl.model.event.discrete.game.webview.UnrecoverableError
import com.netflix.cl.model.event.discrete.game.webview.WebBridgeInit
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.game.webview.OpenView
import com.netflix.cl.model.event.session.game.webview.Initialization
import com.netflix.cl.model.event.session.game.webview.WebViewPresentation
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.webview.AlertActionType
import com.netflix.cl.model.game.webview.BridgeMessageDirection
import com.netflix.cl.model.game.webview.ErrorReason
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.social.network.SocialResults
import com.netflix.games.social.ui.webview.ButtonType as AlertAction
import com.netflix.games.social.ui.c.BridgeFunctions
import com.netflix.games.social.ui.webview.ViewEntry as ScreenModel
import com.netflix.games.social.ui.bridge.SocialScreen as ScreenType
import com.netflix.games.social.ui.webview.WebViewAlert as WebAlert
import com.netflix.mediaclient.service.NetflixPlatformProvider

import org.json.JSONObject

/**
 * clientVersion is copied into every event and session this instance creates.
 */
class WebViewEventLogger(private val logger: ClLogger = DefaultClLogger(), private val clientVersion: String = "1.7.0") : WebViewCl {
    override fun onErrorOccurred(errorCode: Int) {
        // This and onUnrecoverableError derive reason and details from the same code and always
        // tag the type as socialApi; they differ only in the event class.
        logger.logEvent(ErrorOccurred(null, errorReason(errorCode), ErrorType.socialApi, null, null, errorDetails(errorCode), profileId, clientVersion, NetflixPlatformProvider.gamePlaySessionId, null))
    }

    /**
     * The session passed here should be one returned by onWebViewPresented, onInitialization or
     * onOpenView, because only those are started on the logger.
     */
    override fun onSessionCanceled(session: Session) {
        logger.endSession(SessionCanceled(session))
    }

    override fun onSessionEnded(session: Session) {
        logger.endSession(SessionEnded(session))
    }

    override fun onAlertClosed(alert: WebAlert, action: AlertAction) {
        // JSONObject(String) throws JSONException when the alert payload is not valid JSON object
        // text, so a malformed payload makes this call throw instead of logging. The when over the
        // button type must name every constant, which today means CONFIRM and CANCEL.
        logger.logEvent(AlertClosed(
                profileId,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                when (action) { AlertAction.CONFIRM -> AlertActionType.confirm; AlertAction.CANCEL -> AlertActionType.cancel },
                clientVersion,
                alert.alertId().toLong(),
                JSONObject(alert.payloadJson()),
                AppView.webView,
                null,
                CommandValue.WebViewAlertCloseCommand,
                null))
    }

    override fun onUnrecoverableError(errorCode: Int) {
        logger.logEvent(UnrecoverableError(null, errorReason(errorCode), ErrorType.socialApi, null, null, errorDetails(errorCode), profileId, clientVersion, NetflixPlatformProvider.gamePlaySessionId, null))
    }

    /**
     * The session is ended as a failed action; the extra argument is left null.
     */
    override fun onActionFailed(session: Session) {
        logger.endSession(ActionFailed(session, null))
    }

    override fun onBridgeMessageReceived(payload: String) {
        logger.logEvent(BridgeMessageReceived(null, payload, BridgeMessageDirection.webToNative, profileId, clientVersion, NetflixPlatformProvider.gamePlaySessionId, null))
    }

    /**
     * The session is started on the logger before it is returned, so ending it later matches an
     * open session.
     */
    override fun onWebViewPresented(): Session {
        val session = WebViewPresentation(profileId, NetflixPlatformProvider.gamePlaySessionId, clientVersion, AppView.webView, null)
        logger.startSession(session)
        return session
    }

    /**
     * Each bridge function is sent by its toString form, collected into an array.
     */
    override fun onWebBridgeInit(bridgeMethods: BridgeFunctions) {
        logger.logEvent(WebBridgeInit(
                bridgeMethods.functions().map { it.toString() }.toTypedArray(),
                profileId,
                clientVersion,
                NetflixPlatformProvider.gamePlaySessionId))
    }

    override fun onInitialization(): Session {
        val session = Initialization(profileId, NetflixPlatformProvider.gamePlaySessionId, clientVersion)
        logger.startSession(session)
        return session
    }

    /**
     * The session's view is chosen from the screen type, while the screenModel itself is also
     * attached to the session.
     */
    override fun onOpenView(screenModel: ScreenModel?): Session {
        val view = OpenView(
                profileId,
                AppView.webView,
                null,
                when (screenModel?.screenType()) {
                    // A null screenModel makes the safe call yield null, so the generic webView is
                    // used.
                    null -> AppView.webView
                    ScreenType.BLOCKED_LIST -> AppView.gameSocialBlockedPlayersList
                    // All three sheet screens are reported as the in-game player card view.
                    ScreenType.BLOCK_PLAYER_SHEET,
                    ScreenType.ACTION_SHEET,
                    ScreenType.REPORT_PLAYER_SHEET,
                    -> AppView.gameSocialInGamePlayerCard
                    ScreenType.FRIENDS_LIST -> AppView.gameSocialFriendsList
                    ScreenType.PRIVACY_SETTINGS -> AppView.privacySettings
                },
                NetflixPlatformProvider.gamePlaySessionId,
                screenModel,
                clientVersion,
                null)
        logger.startSession(view)
        return view
    }

    override fun onAlertPresented(alert: WebAlert) {
        logger.logEvent(AlertPresented(
                profileId,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                clientVersion,
                alert.alertId().toLong(),
                JSONObject(alert.payloadJson()),
                AppView.webView,
                false,
                null))
    }

    /**
     * With only an id there is no payload, so an empty JSONObject is sent in its place.
     */
    override fun onAlertPresented(alertId: Long) {
        logger.logEvent(AlertPresented(
                profileId,
                alertId,
                NetflixPlatformProvider.gamePlaySessionId,
                clientVersion,
                alertId,
                JSONObject(),
                AppView.webView,
                false,
                null))
    }

    override fun onInitializationRestart() {
        logger.logEvent(InitializationRestart(
                profileId,
                clientVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null))
    }

    /**
     * sentPayload may be null and is passed through unchanged next to the raw payload string.
     */
    override fun onBridgeMessageSent(payload: String, sentPayload: ScreenModel?) {
        logger.logEvent(BridgeMessageSent(
                sentPayload,
                payload,
                BridgeMessageDirection.nativeToWeb,
                profileId,
                clientVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null))
    }

    companion object {
        /**
         * This is static state shared by every WebViewEventLogger and read at each log call, so a
         * change applies to all later events from all instances.
         */
        private var profileId: Long? = null
        fun setProfileId(newProfileId: Long?) {
            profileId = newProfileId
        }

        /**
         * The human-readable name comes from the SocialResults error table; when the lookup gives
         * null, it falls back to UNKNOWN_ERROR, and the numeric code is always kept as a string
         * alongside it.
         */
        private fun errorDetails(errorCode: Int): ErrorDetails {
            return ErrorDetails(
                SocialResults.ErrorCodes.Table.names[errorCode] ?: "UNKNOWN_ERROR",
                errorCode.toString(),
                true,
                null,
                null)
        }

        /**
         * Codes 8000 to 8005 and 8007 each map to a named reason. Any other code, for example
         * 8006, and null both yield invalidState. Both callers shown pass a non-null Int.
         */
        private fun errorReason(errorCode: Int?): ErrorReason {
            return when (errorCode) {
                8000 -> ErrorReason.initializationError
                8001 -> ErrorReason.unrecoverableError
                8002 -> ErrorReason.failedToLoad
                8003 -> ErrorReason.didNotReceiveURLLoaded
                8004 -> ErrorReason.missingAutoLoginToken
                8005 -> ErrorReason.didNotReceiveWebBridgeReady
                8007 -> ErrorReason.timedOut
                null -> ErrorReason.invalidState
                else -> ErrorReason.invalidState
            }
        }
    }
}
