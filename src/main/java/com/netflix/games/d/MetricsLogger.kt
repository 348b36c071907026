package com.netflix.games.d

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log

/** A game API that logs its calls under [tag] and has the client logger [metrics]. */
interface MetricsLogger {
    val metrics: ClLogger
    val tag: String

    fun d(message: String) = Log.d(tag, message)

    /** Logs a call's result (its error, when it failed) and hands it back. */
    fun <T> logResult(result: NetflixResult<T>): NetflixResult<T> = result.also {
        it.error?.let { error -> Log.e(tag, "failed: ${error.code} ${error.message}") } ?: Log.d(tag, "succeeded")
    }
}
