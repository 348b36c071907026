package com.netflix.mediaclient.util

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

/*
 * Simple helpers around the TrackingInfo interface:
 *  - mergeTrackingInfo - merge two tracking infos into one backed by the merged JSON
 *  - trackingInfoOf    - wrap a JSONObject into a minimal TrackingInfo
 */

/**
 * Utility to combine two TrackingInfo instances and return a TrackingInfo whose
 * JSONObject is the shallow merge of both. If either side is null, the other side's
 * JSONObject is used. If both are null, returns null.
 */
fun TrackingInfo?.mergeTrackingInfo(other: TrackingInfo?): TrackingInfo? {
    Log.d(
        "TrackingInfoExt",
        "this: $this, other: $other"
    )

    val thisJson: JSONObject? = this?.toJSONObject()
    val otherJson: JSONObject? = other?.toJSONObject()

    val mergedJson: JSONObject? = when {
        thisJson == null -> otherJson
        otherJson == null -> thisJson
        else -> {
            val merged = JSONObject()
            // copy from this
            thisJson.keys().forEach { k -> merged.put(k, thisJson.get(k)) }
            // override with other (policy: other wins)
            otherJson.keys().forEach { k -> merged.put(k, otherJson.get(k)) }
            merged
        }
    }

    return mergedJson?.let { result ->
        object : TrackingInfo {
            override fun toJSONObject(): JSONObject = result
            override fun toString(): String = result.toString()
        }
    }
}

/** Wrap an existing JSONObject as a TrackingInfo */
fun trackingInfoOf(json: JSONObject): TrackingInfo = object : TrackingInfo {
    override fun toJSONObject(): JSONObject = json
    override fun toString(): String = json.toString()
}
