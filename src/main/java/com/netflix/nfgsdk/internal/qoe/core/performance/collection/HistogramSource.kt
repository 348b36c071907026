package com.netflix.nfgsdk.internal.qoe.core.performance.collection

import org.json.JSONObject

/** A collector that also counts its readings in buckets: each histogram by its key, bucket to count. */
interface HistogramSource {
    fun getHistograms(): Map<String, JSONObject?>
}
