package com.netflix.games.social.ui.metrics

import android.content.Context
import com.netflix.mediaclient.Log
import org.json.JSONObject

/** The social NRTS events' metrics: each payload goes to the log. */
class SocialMetricsCollector private constructor() : MetricsCollector {
    override fun collect(payload: JSONObject) {
        Log.d("nf_SocialMetricsCollector", "nrts event: $payload")
    }

    companion object {
        fun create(context: Context): MetricsCollector = SocialMetricsCollector()
    }
}
