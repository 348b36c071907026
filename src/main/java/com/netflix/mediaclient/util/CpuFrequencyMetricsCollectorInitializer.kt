package com.netflix.mediaclient.util

import java.time.Instant

/** Time helpers of the storage code. */
object CpuFrequencyMetricsCollectorInitializer {
    /** An epoch time in milliseconds as an ISO-8601 instant. */
    @JvmStatic
    fun getMetric(epochMillis: Long): String = Instant.ofEpochMilli(epochMillis).toString()
}
