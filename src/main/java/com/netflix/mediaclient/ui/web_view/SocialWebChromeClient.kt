/*
 * Forwards JavaScript console messages from a WebView page to the debug log, together with their
 * source and line.
 */
package com.netflix.mediaclient.ui.web_view

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag

class SocialWebChromeClient : WebChromeClient() {
    companion object : LogTag("nf_SocialWebChromeClient")

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d(
            logTag,
            "${consoleMessage.message()} -- From line " +
                "${consoleMessage.lineNumber()} of " +
                "${consoleMessage.sourceId()}"
        )
        /**
         * Returning true marks the message as handled, so the WebView does not print it again.
         */
        return true
    }
}
