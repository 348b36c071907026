/*
 * Records, on each periodic tick, the memory the device still has available, in megabytes, as the
 * activity manager fills it in.
 */
package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import android.app.ActivityManager
import android.content.Context
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.PeriodicCollector

/** The device's available memory in MB, as the activity manager reports it. */
class SystemMemoryCollector(private val context: Context, config: PerformanceConfig, interval: Long, options: Map<String, Any>) :
    PeriodicCollector(config, interval, MetricType.SystemMemory, options) {
    override fun read() {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // availMem is in bytes; 2147483648 / MB records 2048.0.
        record("systemAvailableMemoryMb", info.availMem / MB)
    }
}

/**
 * Bytes per megabyte as a Double, so the memory collectors' divisions keep their fractions.
 */
internal const val MB = 1024.0 * 1024.0
