package com.netflix.mediaclient.util

import com.netflix.games.internal.Clock

/** Allows at most [maxAttempts] attempts within any [windowMs]; each check that is allowed counts as an attempt. */
class RetryLimiter(private val windowMs: Long, private val maxAttempts: Int = 5) {
    private val attempts = ArrayDeque<Long>()

    @Synchronized
    fun isExhausted(): Boolean {
        val now = Clock.now()
        while (attempts.isNotEmpty() && now - attempts.first() >= windowMs) attempts.removeFirst()
        if (attempts.size >= maxAttempts) return true
        attempts.addLast(now)
        return false
    }
}
