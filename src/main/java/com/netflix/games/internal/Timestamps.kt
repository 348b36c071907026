package com.netflix.games.internal

import java.time.Instant

/** Times as the SDK stores them: ISO-8601 instants. */
object Timestamps {
    @JvmStatic
    fun now(): String = Instant.ofEpochMilli(Clock.nowInMs()).toString()
}
