package com.netflix.nfgsdk.internal.qoe.api.metrics

/** Measures the app's performance between [start] and [stop]. */
interface PerformanceMonitor {
    fun start()

    fun stop()
}
