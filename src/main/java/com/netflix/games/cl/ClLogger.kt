package com.netflix.games.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.Session

/** Where the games code hands its client-log events (the members its callers use). */
interface ClLogger {
    fun logEvent(event: Any)

    /** Starts [session] in the client log. */
    fun startSession(session: Session) {
        session.id = Logger.startSession(session)
    }

    /** Ends a session with its end event. */
    fun endSession(endEvent: Any) {
        Logger.endSession(endEvent)
    }
}
