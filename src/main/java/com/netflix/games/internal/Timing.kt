package com.netflix.games.internal

/** The clock that timings read. */
object Timing {
    @JvmField
    val clock = Clock.timeSource
}
