// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): told of each Session that
// Logger starts and ends (Logger.addSessionListeners).
package com.netflix.cl.util

import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

interface SessionListener {
    fun onStartSession(session: Session)

    fun onEndSession(session: Session, sessionEndedEvt: SessionEnded)
}
