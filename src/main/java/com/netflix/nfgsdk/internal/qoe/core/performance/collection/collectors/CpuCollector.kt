package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import android.os.Process
import android.os.SystemClock
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.PeriodicCollector

/** The process's CPU use: its CPU time since the last reading as a percentage of the time passed. */
class CpuCollector(config: PerformanceConfig, interval: Long, options: Map<String, Any>) :
    PeriodicCollector(config, interval, MetricType.CPU, options) {
    private var lastCpu = -1L
    private var lastWall = 0L

    override fun read() {
        val cpu = Process.getElapsedCpuTime()
        val wall = SystemClock.elapsedRealtime()
        if (lastCpu >= 0 && wall > lastWall) record("cpuPercent", 100.0 * (cpu - lastCpu) / (wall - lastWall))
        lastCpu = cpu
        lastWall = wall
    }
}
