package com.netflix.mediaclient.service.websocket

import android.net.ConnectivityManager

/** The platform callbacks that the connection service registers. */
object ConnectionCallbacks {
    /** Told of the networks with validated internet access that [NetworkMonitor] asks the ConnectivityManager for. */
    open class NetworkStateCallback : ConnectivityManager.NetworkCallback()
}
