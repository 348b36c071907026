package com.netflix.games.cl

import com.netflix.cl.Logger

/** The ClLogger that the user agent hands its requests: each event goes to the client log. */
class DefaultClLogger : ClLogger {
    override fun logEvent(event: Any) {
        Logger.logEvent(event)
    }
}
