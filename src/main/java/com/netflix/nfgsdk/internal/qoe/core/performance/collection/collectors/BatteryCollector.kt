/*
 * Reads the battery on each periodic tick from the last battery broadcast, recording the level as
 * a percentage and the temperature in degrees. A value the broadcast lacks is skipped.
 */
package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.PeriodicCollector

/** The battery level in percent and its temperature in °C, from the system's last battery broadcast (none: no reading). */
class BatteryCollector(private val context: Context, config: PerformanceConfig, interval: Long, options: Map<String, Any>) :
    PeriodicCollector(config, interval, MetricType.Battery, options) {
    override fun read() {
        // Registering a null receiver only returns the sticky broadcast; with none yet, the tick
        // records nothing.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Level over scale, e.g. 45 of 50 gives 90.0; -1 marks a missing extra, and a zero scale
        // is refused before dividing.
        if (level >= 0 && scale > 0) record("batteryLevel", 100.0 * level / scale)
        // The temperature comes in tenths of a degree, so 312 records 31.2.
        battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1).takeIf { it >= 0 }?.let { record("batteryTemperature", it / 10.0) }
    }
}
