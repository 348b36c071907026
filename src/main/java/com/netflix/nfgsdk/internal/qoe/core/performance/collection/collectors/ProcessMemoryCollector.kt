/*
 * Records, on each periodic tick, the memory this process takes: its total PSS from the activity
 * manager, converted from kilobytes to megabytes.
 */
package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.PeriodicCollector

/** This process's proportional set size (PSS) in MB, as the activity manager reports it. */
class ProcessMemoryCollector(private val context: Context, config: PerformanceConfig, interval: Long, options: Map<String, Any>) :
    PeriodicCollector(config, interval, MetricType.ProcessMemory, options) {
    override fun read() {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asking only for this process's id gives at most one entry; an empty array skips the
        // reading.
        val info = manager.getProcessMemoryInfo(intArrayOf(Process.myPid())).firstOrNull() ?: return
        // totalPss is in kB, so 204800 kB / 1024 records 200.0 MB.
        record("processPssMb", info.totalPss / 1024.0)
    }
}
