package com.netflix.games.logging

/** A part that logs its steps under its [tag] to its [metrics] sink. */
interface Logging {
    val metrics: LogSink
    val tag: String

    fun log(message: String) = metrics.log(tag, message)
}

/** Where a part's log lines go. */
fun interface LogSink {
    fun log(tag: String, message: String)
}

/** Whether a part's log lines are written. */
data class LogConfig(val enabled: Boolean = true)
