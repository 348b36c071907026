/*
 * Starts a background sync of pending events for the current profile when a matching network comes
 * up, throttled through the manager's shared lastSyncTime and syncIntervalMs.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.net.ConnectivityManager
import android.net.Network
import com.netflix.games.internal.Clock as TimeProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts a sync of pending events when a network becomes available,
 * at most once per sync interval.
 */
class NetworkAvailableCallback(
    private val manager: OperationManager,
    private val userAgent: UserAgent
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (!manager.dispatcher.isOnline()) {
            return
        }

        val current  = TimeProvider.nowInMs()
        val elapsedTime = current - manager.lastSyncTime
        val profileGuid = userAgent.getCurrentProfileGuid()

        // Example with the 20000 ms interval: last sync at 0, now 25000 syncs; now 15000 or
        // exactly 20000 skips and leaves lastSyncTime unchanged.
        if (profileGuid != null && elapsedTime > manager.syncIntervalMs) {
            CoroutineScope(Dispatchers.IO).launch {
                    SyncPendingEventsRunner(elapsedTime, manager, profileGuid, userAgent).run()
            }
            // Set when the sync is launched, not when it finishes.
            manager.lastSyncTime = current
        }
    }
}
