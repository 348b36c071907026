package com.netflix.games.discovery.cl

import com.netflix.cl.model.TrackingInfo

interface DiscoveryCl {
    fun newRequestId(): String
    fun logPresented(trackingInfo: TrackingInfo)
    fun logSelected(trackingInfo: TrackingInfo)
    /**
     * errorCode defaults to null, so a cause can be reported without a throwable.
     */
    fun logError(cause: String, errorCode: Throwable? = null)
    fun reset()

    fun logViewGameDetails(trackingInfo: TrackingInfo)
    fun logSharedMetadata(trackingInfo: TrackingInfo, metadata: String)
}
