package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.mediaclient.Log

/** Registers the bridge's callback for the networks with internet access; a failure is logged and nothing more. */
class NetworkRegistrar {
    fun register(context: Context, callback: ConnectivityManager.NetworkCallback) {
        try {
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(request, callback)
        } catch (t: Throwable) {
            Log.e("nf_websocket_network", t, "register: failed")
        }
    }
}
