package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.mediaclient.Log

object NetworkValidator {

    /**
     * Returns true if the currently active network has internet capability AND is validated by the OS.
     */
    @JvmStatic
    fun isConnectedAndValidated(context: Context): Boolean {
        val caps = activeCapabilities(context) ?: return false
        val hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        return hasInternet && isValidated
    }

    /**
     * Retrieves the capabilities of the active network, if available and readable.
     */
    private fun activeCapabilities(context: Context): NetworkCapabilities? = try {
        val cm = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val net = cm.activeNetwork ?: return null
        cm.getNetworkCapabilities(net)
    } catch (se: SecurityException) {
        Log.e("nf_net", se, "ConnectivityManager.getNetworkCapabilities failed")
        null
    }
}
