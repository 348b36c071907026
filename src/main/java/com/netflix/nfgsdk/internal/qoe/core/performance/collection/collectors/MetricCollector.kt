package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.capture.data.PerformanceCaptureData
import com.netflix.nfgsdk.internal.qoe.core.capture.data.item.CaptureItem
import org.json.JSONObject

/**
 * Collects one metric as a capture item: it is updating while active, records its readings under their keys
 * (summarised by [PerformanceCaptureData]) until [reset], and [takeReading] reads the device once.
 */
abstract class MetricCollector(type: MetricType, options: Map<String, Any>) : CaptureItem(type, null) {
    private val collectSquares = options["collectSquares"] == true
    private val readings = linkedMapOf<String, PerformanceCaptureData>()

    fun getType(): MetricType = metric

    fun isUpdating(): Boolean = isActive

    open fun startCollect() = activate()

    open fun stopCollect() = deactivate()

    /** Reads the device once; a reading the device cannot give is logged and skipped. */
    fun takeReading() {
        try {
            read()
        } catch (e: Exception) {
            Log.w("nf_qoe_collector", "no $metric reading: $e")
        }
    }

    protected abstract fun read()

    @Synchronized
    protected fun record(key: String, value: Double) = readings.getOrPut(key) { PerformanceCaptureData(key, collectSquares) }.record(value)

    @Synchronized
    fun hasReading(): Boolean = readings.values.any { it.hasSamples }

    @Synchronized
    override fun statistics(): Map<String, SummaryStatistics> =
        readings.mapNotNull { (key, data) -> data.statistics()?.let { key to it } }.toMap()

    fun getSummaryStatistics(): Map<String, SummaryStatistics?> = statistics()

    fun getExtraData(): JSONObject? = toJson()

    @Synchronized
    open fun reset() = readings.values.forEach { it.reset() }

    override fun updateValidity() {}

    override fun isEnabled(): Boolean = true
}
