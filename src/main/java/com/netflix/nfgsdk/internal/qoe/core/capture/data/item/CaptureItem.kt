package com.netflix.nfgsdk.internal.qoe.core.capture.data.item

import com.netflix.cl.model.SummaryStatistics
import com.netflix.nfgsdk.internal.qoe.api.capture.CaptureListener
import com.netflix.nfgsdk.internal.qoe.api.capture.CaptureType
import org.json.JSONException
import org.json.JSONObject

abstract class CaptureItem(
    val metric: CaptureType,
    private var callback: CaptureListener?
    ) {
    var isActive = false
        private set // Whether this item is currently capturing.

    abstract fun statistics(): Map<String, SummaryStatistics>
    abstract fun updateValidity()

    // Marks the item as active and notifies the listener.
    open fun activate() {
        // The listener hears onCaptureStarted only on an inactive-to-active change, so repeated
        // calls send nothing.
        if (!isActive) {
            isActive = true
            callback?.onCaptureStarted(metric)
        }
    }

    // Marks the item as inactive and notifies the listener.
    open fun deactivate() {
        if (isActive) {
            isActive = false
            callback?.onCaptureStopped(metric)
        }
    }

    open fun report() {
        // Notifies whether or not the item is active.
        callback?.onCaptureReported(metric)
    }

    abstract fun isEnabled(): Boolean

    @Throws(JSONException::class)
    open fun toJson(): JSONObject? {
        return null
    }
}
