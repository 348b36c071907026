package com.netflix.games.logging

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log

/** A part that names its log tag and the client logger it logs to. */
interface Loggable {
    fun logTag(): String

    fun logger(): ClLogger

    fun logError(message: String) = Log.e(logTag(), message)
}
