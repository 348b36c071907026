/*
 * Pairs a name with an optional metric and an optional label, both null when omitted.
 */
package com.netflix.hawkins.consumer.component.metric

data class MetricEntry(
    val name: String,
    val metrics: Metric? = null,
    val label: String? = null
) {
    override fun toString() = "putMetric(CompositeMetrics=$name, putMetric=$metrics, diff=$label)"
}
