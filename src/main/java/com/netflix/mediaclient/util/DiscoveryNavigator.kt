package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.cl.model.TrackingInfo

/** Where a discovery page's entities lead: a game's details page, its store page, or the game itself. */
object DiscoveryNavigator {
    /** The details page of the game [gameId] (from an SDK screen; elsewhere nothing opens). */
    fun openGameDetails(context: Context, gameId: Int, rootTrackingInfo: TrackingInfo?, gameTrackingInfo: TrackingInfo) {
        DeeplinkLauncher.openGdp(context, gameId, null, gameTrackingInfo)
    }

    /** The store page at [appStoreUrl]. */
    fun openAppStore(context: Context, appStoreUrl: String, rootTrackingInfo: TrackingInfo?, destinationIntentData: String?) {
        DeeplinkLauncher.openUrl(context, appStoreUrl)
    }

    /** The game [targetAppPackageId] (its link, if given, first), or its store page when it is not installed. */
    fun openNetflixApp(context: Context, targetAppPackageId: String, rootTrackingInfo: TrackingInfo?, destinationIntentData: String?) {
        DeeplinkLauncher.launchApp(context, targetAppPackageId, null, destinationIntentData)
    }
}
