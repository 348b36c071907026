package com.netflix.games.logging

import com.netflix.games.Outcome
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log

/** A part that names its log tag and the client logger it logs to. */
interface Loggable {
    fun logTag(): String

    fun logger(): ClLogger = DefaultClLogger()

    fun logError(message: String) = Log.e(logTag(), message)

    fun logConfig(): LogConfig = LogConfig()

    fun log(message: String) {
        if (logConfig().enabled) Log.d(logTag(), message)
    }

    fun logResult(outcome: Outcome<*, *>) = log("Result: $outcome")
}
