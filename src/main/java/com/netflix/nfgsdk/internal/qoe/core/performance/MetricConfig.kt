package com.netflix.nfgsdk.internal.qoe.core.performance

import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType

/**
 * How one metric is collected: its [type], the [views] on which it pauses, the [interval] between readings in
 * milliseconds, and its collector's [options] ("collectSquares" = true keeps the sums of squares too).
 */
data class MetricConfig(
    val type: MetricType,
    val views: List<AppView>,
    val interval: Long,
    val options: Map<String, Any> = emptyMap(),
)
