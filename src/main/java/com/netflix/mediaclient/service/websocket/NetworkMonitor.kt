/*
 * Asks Android's ConnectivityManager to report networks that offer internet access and have passed
 * connectivity validation, delivering changes to the supplied callback. Any failure during
 * registration is logged locally and also sent as a network ErrorOccurred event with the stack
 * trace and the current gameplay session id. Either way, no exception reaches the caller.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class NetworkMonitor
{
    private val tag = "nf_websocket_network"
    fun registerNetworkListener(
        context: Context,
        networkStateCallback: ConnectionCallbacks.NetworkStateCallback
    )
    {
        Log.d(tag, "Listening for network availability...")

        try
        {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Requiring VALIDATED means a network without working internet, such as one held by a
            // captive portal, does not trigger the callback.
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            // Android throws IllegalArgumentException if this callback object is already
            // registered, and SecurityException without the network-state permission; both land in
            // the catch below.
            connectivityManager.registerNetworkCallback(
                builder.build(),
                networkStateCallback
            )
        }
        catch (t: Throwable)
        {
            // The same text fills both message fields of ErrorDetails.
            val message = "registerNetworkListener: failed"
            Log.e(tag, t, message)
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.network,
                    ErrorDetails(
                        message,
                        message,
                        null,
                        Log.stackTraceString(t),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
        }
    }
}
