/*
 * Pairs a view snapshot with optional JSON params, and toString renders both as one JSON object.
 */
package com.netflix.games.social.ui.webview

import com.netflix.android.org.json.JSONObject
import com.netflix.games.social.ui.bridge.SocialScreen as ViewSnapshot

data class ViewEntry(
    val view: ViewSnapshot,
    @JvmField var params: JSONObject? = null
) {
    override fun toString(): String = JSONObject().run {
        put("view", view.toString())
        put("params", params)
        toString()
    }
}
