package com.netflix.games.social.metrics

import com.netflix.mediaclient.Log

/** Reports each call that the social web page makes over its bridge. */
interface MetricsReporter {
    fun report(method: String)
}

/** Writes each bridge call to the SDK's log. */
class DefaultMetricsReporter : MetricsReporter {
    override fun report(method: String) {
        Log.d("nf_SocialWebBridge", "bridge call: $method")
    }
}
