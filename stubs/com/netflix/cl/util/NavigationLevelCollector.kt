// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): follows the open
// NavigationLevel sessions; the current level is the one opened last that is still open.
package com.netflix.cl.util

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import java.util.concurrent.CopyOnWriteArrayList

object NavigationLevelCollector : SessionListener {
    private val open = CopyOnWriteArrayList<NavigationLevel>()
    private var listening = false

    @Synchronized
    fun initListener() {
        if (!listening) Logger.addSessionListeners(this)
        listening = true
    }

    fun getCurrentNavigationLevel(): NavigationLevel? = open.lastOrNull()

    override fun onStartSession(session: Session) {
        if (session is NavigationLevel) open.add(session)
    }

    override fun onEndSession(session: Session, sessionEndedEvt: SessionEnded) {
        open.remove(session)
    }
}
