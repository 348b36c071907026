package com.netflix.games.cl

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** This tracking info with [payloadKey] set to [payloadName] in its JSON; without a name, as it is. */
fun TrackingInfo.withPayload(payloadKey: String, payloadName: String?): TrackingInfo {
    if (payloadName == null) return this
    val json = JSONObject(toJSONObject().toString()).put(payloadKey, payloadName)
    return object : TrackingInfo {
        override fun toJSONObject(): JSONObject = json
    }
}
