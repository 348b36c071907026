package com.netflix.games.internal

/** The clock that timings and store stamps read: wall-clock milliseconds, as [TimeUtils] gives them. */
object Clock {
    /** A source of the current time in milliseconds. */
    class TimeSource {
        fun now(): Long = TimeUtils.currentTimeMillis()

        fun nowMillis(): Long = now()

        fun nowInMs(): Long = now()

        fun currentTimeMillis(): Long = now()
    }

    @JvmField
    val timeSource = TimeSource()

    @JvmField
    val system = timeSource

    /** The clock's time source as the social service reads it. */
    @JvmField
    val clock = timeSource

    @JvmStatic
    fun currentTime(): Long = timeSource.now()

    @JvmStatic
    fun nowInMs(): Long = timeSource.now()

    @JvmStatic
    fun now(): Long = timeSource.now()

    @JvmStatic
    fun currentTimeMs(): Long = timeSource.now()

    /** A clock that only goes forward, for measuring time spans. */
    object Monotonic {
        fun nowNanos(): Long = System.nanoTime()
    }
}
