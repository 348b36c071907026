package com.netflix.games.social

/** Switches of the social metrics. No config names them, so the collector stays off. */
object SocialMetricsConfig {
    val isMetricsCollectorEnabled: Boolean = false
}
