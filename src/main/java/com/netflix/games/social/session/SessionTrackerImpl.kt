package com.netflix.games.social.session

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.social.network.SocialResults
import com.netflix.games.social.ui.viewmodel.SocialWebViewRequest
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Logs the panel's session, its requests and its errors to the client log. */
class SessionTrackerImpl : SessionTracker {
    override fun start(): Session = Session(AppView.webView).also { it.id = Logger.startSession(it) }

    override fun request(request: SocialWebViewRequest) {
        Logger.logEvent(Presented(AppView.webView, true, null))
    }

    override fun error(code: Int) {
        // The name comes from the social error table; a code it does not hold is UNKNOWN_ERROR.
        val name = SocialResults.ErrorCodes.Table.names[code] ?: "UNKNOWN_ERROR"
        Logger.logEvent(ErrorOccurred(null, null, ErrorType.socialApi,
            ErrorDetails(name, code.toString(), true, null, null), NetflixPlatformProvider.gamePlaySessionId))
    }

    override fun track(session: Session) = Logger.endSession(session.id)

    override fun stop(session: Session) = Logger.failSession(session.id)
}
