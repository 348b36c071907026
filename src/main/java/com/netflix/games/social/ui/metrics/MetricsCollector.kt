package com.netflix.games.social.ui.metrics

import org.json.JSONObject

/** Collects the payloads of the social NRTS events for metrics. */
interface MetricsCollector {
    fun collect(payload: JSONObject)
}
