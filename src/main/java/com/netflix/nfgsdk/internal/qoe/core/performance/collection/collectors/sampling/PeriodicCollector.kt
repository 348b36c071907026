/*
 * Drives a collector's reads on the config's handler. Starting posts a tick, each tick reads and
 * reposts itself after the interval, and stopping removes the pending tick.
 */
package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling

import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.MetricCollector

/** A collector that reads the device every [interval] milliseconds on the capture's thread while it is updating. */
abstract class PeriodicCollector(
    private val config: PerformanceConfig,
    private val interval: Long,
    type: MetricType,
    options: Map<String, Any>,
) : MetricCollector(type, options) {
    private val tick = object : Runnable {
        override fun run() {
            // A tick already queued when collecting stopped does nothing and is not reposted.
            if (!isUpdating()) return
            takeReading()
            config.handler.removeCallbacks(this)
            config.handler.postDelayed(this, interval)
        }
    }

    override fun startCollect() {
        // Taken before activating, so a second start while updating posts no second tick chain.
        val updating = isUpdating()
        super.startCollect()
        if (!updating) config.handler.post(tick)
    }

    override fun stopCollect() {
        config.handler.removeCallbacks(tick)
        super.stopCollect()
    }
}
