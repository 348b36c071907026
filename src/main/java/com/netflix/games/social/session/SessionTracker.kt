package com.netflix.games.social.session

import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.ui.viewmodel.SocialWebViewRequest

/** The client-log session of a social panel, from when it is shown until it closes. */
interface SessionTracker {
    /** Opens the session of a panel that is shown. */
    fun start(): Session?

    /** A request of the page that the panel puts before the player. */
    fun request(request: SocialWebViewRequest)

    /** An error of the panel, by its code. */
    fun error(code: Int)

    /** Ends the session of a panel that closed. */
    fun track(session: Session)

    /** Ends the session of a panel that failed and cannot go on. */
    fun stop(session: Session)
}
