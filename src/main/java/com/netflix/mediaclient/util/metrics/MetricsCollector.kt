package com.netflix.mediaclient.util.metrics

/** Watches the MSL agent's requests; refreshed before each one is queued. */
interface MetricsCollector {
    fun refresh()
}
