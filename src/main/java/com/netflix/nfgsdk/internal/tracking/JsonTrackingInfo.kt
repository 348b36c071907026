package com.netflix.nfgsdk.internal.tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** The tracking data of a notification, as the game hands its JSON; text that is not JSON tracks nothing. */
class JsonTrackingInfo(private val jsonData: String) : TrackingInfo {
    override fun toJSONObject(): JSONObject = runCatching { JSONObject(jsonData) }.getOrDefault(JSONObject())
}

/** A local notification that the game scheduled: when (`scheduleTime`, ms) and its `payload`, from the game's JSON. */
class ScheduledNotification(jsonData: String) {
    private val json = JSONObject(jsonData)

    fun scheduleTime(): Long = json.getLong("scheduleTime")

    fun payload(): String = json.optString("payload")
}
