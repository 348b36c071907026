package com.netflix.mediaclient.util

import android.webkit.WebSettings

/** The settings the SDK's web pages run with. */
object WebSettingsUtils {
    /** The pages are script-driven apps that keep their state in the page's storage. */
    fun applyDefaults(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
