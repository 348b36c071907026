/*
 * Records, on each periodic tick, the Java heap this runtime uses, in megabytes.
 */
package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.PeriodicCollector

/** The Java heap in use, in MB. */
class RuntimeMemoryCollector(config: PerformanceConfig, interval: Long, options: Map<String, Any>) :
    PeriodicCollector(config, interval, MetricType.RuntimeMemory, options) {
    override fun read() {
        val runtime = Runtime.getRuntime()
        // Used heap is the allocated heap minus its free part, e.g. 64 MB allocated with 16 MB
        // free records 48.0.
        record("runtimeUsedMemoryMb", (runtime.totalMemory() - runtime.freeMemory()) / MB)
    }
}
