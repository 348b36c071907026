package com.netflix.games.internal

/** The wall clock that timings read. */
object TimeUtils {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
