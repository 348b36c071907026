/*
 * Log-tagged singleton defining Request, a named string payload whose options default to null.
 */
package com.netflix.games.social.ui.bridge

import com.netflix.mediaclient.LogTag

object WebBridgeHelper : LogTag("nf_WebBridgeHelper") {
    data class Request(
        val name: String,
        val payload: String,
        val options: RequestOptions? = null,
    )
}
