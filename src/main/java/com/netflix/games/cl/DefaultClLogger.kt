package com.netflix.games.cl

import com.netflix.cl.Logger

/** The client log of the process: each event goes to the client-logging library's [Logger]. */
class DefaultClLogger : ClLogger {
    override fun logEvent(event: Any) {
        Logger.logEvent(event)
    }
}
