package com.netflix.games.network

import android.content.Context
import com.netflix.mediaclient.util.ConnectivityUtils

/**
 * Whether the device is online now, as the cloud-save jobs ask before they call the server. The
 * callers name it also `NetworkStatus`, `ConnectivityMonitor`, `SdkDispatcher` and `GameFlags`
 * (import aliases).
 */
class NetworkMonitor(context: Context) {
    private val context = context.applicationContext

    fun isOnline(): Boolean = ConnectivityUtils.isConnected(context)
}
