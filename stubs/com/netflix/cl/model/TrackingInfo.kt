// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the tracking data that a
// logged event carries, as the callers implement and read it.
package com.netflix.cl.model

import org.json.JSONObject

/** What the client log records of the item an event is about (ids, rank, row), as JSON. */
interface TrackingInfo {
    fun toJSONObject(): JSONObject
}
