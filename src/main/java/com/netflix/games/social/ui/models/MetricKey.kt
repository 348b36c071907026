package com.netflix.games.social.ui.models

/** The key of a player metric, by the name the metric goes under. */
interface MetricKey {
    fun metricName(): String
}
