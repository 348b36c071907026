/*
 * Wraps a MetricKey in one of four metric kinds, each passing key.metricName() up as the sealed
 * base's shared metric string.
 */
package com.netflix.games.social.ui.models

sealed class Metric(val metric: String) {


    data class GetMetric(val key: MetricKey) :
            Metric(key.metricName())


    data class SetMetric(val key: MetricKey) :
            Metric(key.metricName())

    data class DiffMetric(val key: MetricKey) : Metric(key.metricName())


    data class CompositeMetrics(val key: MetricKey) :
            Metric(key.metricName())
}
