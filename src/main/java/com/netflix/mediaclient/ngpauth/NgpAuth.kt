package com.netflix.mediaclient.ngpauth

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider

/**
 * The games platform's authentication: the user agent hands it the device's credentials (the ESN that device
 * authentication made) when it starts.
 */
object NgpAuth {
    @Volatile
    var esn: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, deviceCredentials: EsnProvider) {
        esn = deviceCredentials.esn
    }
}
