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

    /** The discovery menu's events under its names: an entity shown, selected, clicked or opened. */
    fun logImpression(trackingInfo: TrackingInfo) = logPresented(trackingInfo)
    fun logSelection(trackingInfo: TrackingInfo) = logSelected(trackingInfo)
    fun logNavigation(trackingInfo: TrackingInfo) = logViewGameDetails(trackingInfo)

    /** A click on an entity of the page [rootTrackingInfo] tracks. */
    fun logClick(trackingInfo: TrackingInfo, rootTrackingInfo: TrackingInfo?)

    /** The start of a page load. */
    fun logPageLoadStart()

    /** The tracking info of the page shown, once [logPageLoadStart]'s page is known; null before. */
    fun rootTrackingInfo(): TrackingInfo?
    fun logSharedMetadata(trackingInfo: TrackingInfo, metadata: String)
}
