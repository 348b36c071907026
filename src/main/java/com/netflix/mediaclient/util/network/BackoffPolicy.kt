package com.netflix.mediaclient.util.network

/** The delays between failed attempts, and whether another attempt may be made. */
interface BackoffPolicy {
    fun canRetry(): Boolean

    /** The delay before the next attempt; each call counts one attempt. */
    fun nextDelay(): Long

    fun reset()
}
