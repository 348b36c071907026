package com.netflix.games.cl

/** Where the games code hands its client-log events (the members its callers use). */
interface ClLogger {
    fun logEvent(event: Any)
}
