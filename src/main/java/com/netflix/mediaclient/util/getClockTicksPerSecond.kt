/*
 * Builds a page URL by appending query parameters to the given address, and configures a WebView's
 * settings. The settings enable JavaScript but turn off zoom, file and content access, multiple
 * windows and saved form data. buildUpon keeps the URL's existing query, so a parameter already
 * present gets appended a second time.
 */
package com.netflix.mediaclient.util

import android.net.Uri
import android.webkit.WebSettings
import com.netflix.mediaclient.service.logging.ErrorLogger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object getClockTicksPerSecond {
    @JvmStatic
    fun set(
        url: String,
        nfToken: String? = null,
        esn: String? = null,
        inApp: Boolean = false,
        netflixSource: Boolean = true,
        gameId: String? = null,
        appVersion: String? = null,
        extraCookies: String? = null,
    ): String =
        Uri.parse(url)
            .buildUpon()
            .apply {
                // Only decoding can throw here. If it does, the parameters added before it stay,
                // the later ones (including sdkversion) are skipped, and the URL is still built.
                try {
                    if (netflixSource) {
                        // With the defaults, netflixsource is added and inapp is not.
                        appendQueryParameter("netflixsource", "android")
                    }

                    if (inApp) {
                        appendQueryParameter("inapp", "true")
                    }

                    nfToken?.let {
                        // The token is decoded first because appendQueryParameter encodes again.
                        // For example, "a%2Bb" decodes to "a+b" and is written back as "a%2Bb",
                        // not double-encoded as "a%252Bb".
                        appendQueryParameter("nftoken", URLDecoder.decode(it, "UTF-8"))
                    }

                    esn?.let {
                        appendQueryParameter("esn", it)
                    }
                    gameId?.let {
                        appendQueryParameter("gameid", gameId)
                    }

                    appVersion?.let {
                        appendQueryParameter("appversion", appVersion)
                    }

                    appendQueryParameter("sdkversion", "1.7.0+10.ad83b908")
                } catch (e: UnsupportedEncodingException) {
                    ErrorLogger.log(Throwable("should not happen", e))
                }
            }
            .build()
            .toString()

    @JvmStatic
    fun putMetric(webSettings: WebSettings) {
        // The settings are changed in place on the given object, so they affect the WebView that
        // owns them.
        webSettings.apply {
            setJavaScriptEnabled(true)
            setSupportZoom(false)
            setBuiltInZoomControls(false)
            setAllowFileAccess(false)
            setAllowUniversalAccessFromFileURLs(false)
            setJavaScriptCanOpenWindowsAutomatically(false)
            setSupportMultipleWindows(false)
            setAllowContentAccess(false)
            setSaveFormData(false)
            setSavePassword(false)
        }
    }
}
