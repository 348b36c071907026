package com.netflix.games.d

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log

/**
 * A game-API client that logs its calls under its tag ([CompositeMetrics]) and a failed result before it hands the
 * result to the game; [diff] is its client logger.
 */
interface diff {
    fun CompositeMetrics(): String

    fun diff(): CompositeMetrics

    /** A call of the game's, to the log. */
    fun diff(message: String) {
        Log.d(CompositeMetrics(), message)
    }

    /** The same result; a failure is logged first. */
    fun <T> putMetric(result: NetflixResult<T>): NetflixResult<T> = result.also {
        it.error?.let { error -> Log.w(CompositeMetrics(), "call failed: $error") }
    }
}
