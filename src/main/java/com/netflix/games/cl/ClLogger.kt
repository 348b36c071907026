package com.netflix.games.cl

/** Where the user part's requests and workflows log their client-logging events. */
interface ClLogger {
    fun logEvent(event: Any)
}
