package com.netflix.mediaclient.util.network

import kotlin.math.min
import kotlin.random.Random

/**
 * Delays that start at [initialDelayMs] and grow by [growthFactor] up to [maxDelayMs], each spread by up to
 * [jitterFactor] of itself either way. Retries stop once the delays handed out since the last [reset] add up to
 * [resetWindowMs].
 */
class ExponentialBackoff(
    private val initialDelayMs: Int,
    private val jitterFactor: Double,
    private val growthFactor: Double,
    private val maxDelayMs: Int,
    private val resetWindowMs: Int
) : BackoffPolicy {
    private var currentDelay = initialDelayMs.toDouble()
    private var waited = 0L

    @Synchronized
    override fun canRetry(): Boolean = waited < resetWindowMs

    @Synchronized
    override fun nextDelay(): Long {
        val jitter = currentDelay * jitterFactor * (2 * Random.nextDouble() - 1)
        val delay = (currentDelay + jitter).toLong().coerceAtLeast(0)
        currentDelay = min(currentDelay * growthFactor, maxDelayMs.toDouble())
        waited += delay
        return delay
    }

    @Synchronized
    override fun reset() {
        currentDelay = initialDelayMs.toDouble()
        waited = 0
    }
}
