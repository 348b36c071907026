package com.netflix.mediaclient.util

import android.net.Uri

/** The web pages' addresses that the in-game menu opens. */
object UrlBuilder {
    /** A signed-in page: the auto-login token and ESN are added as getClockTicksPerSecond.set adds them. */
    @JvmStatic
    fun buildUrl(baseUrl: String, autoLoginToken: String, esn: String?, inApp: Boolean): String =
        getClockTicksPerSecond.set(baseUrl, nfToken = autoLoginToken, esn = esn, inApp = inApp)

    /** A help page: the device's client data ([DeviceParams.encode]) and, when known, the session context. */
    @JvmStatic
    fun buildUrl(baseUrl: String, encodedClientData: String, sessionContext: String?): String =
        Uri.parse(baseUrl.removeSuffix("?"))
            .buildUpon()
            .appendQueryParameter("clientData", encodedClientData)
            .apply { sessionContext?.let { appendQueryParameter("sessionContext", it) } }
            .build()
            .toString()
}
