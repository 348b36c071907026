package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ViewAnimator
import com.netflix.nfgsdk.R

/**
 * Binds R.layout.oauth2_login_webview_activity, the OAuth2 web login screen: its web view ([diff]), cancel
 * button ([putMetric]) and the animator that shows the loading view until the page is in ([set]).
 */
class getLatestDiffAndReset private constructor(
    private val rootView: View,
    @JvmField val diff: WebView,
    @JvmField val putMetric: Button,
    @JvmField val set: ViewAnimator,
) {
    fun CompositeMetrics(): View = rootView

    companion object {
        @JvmStatic
        fun CompositeMetrics(inflater: LayoutInflater): getLatestDiffAndReset {
            val root = inflater.inflate(R.layout.oauth2_login_webview_activity, null, false)
            return getLatestDiffAndReset(
                root,
                root.findViewById<WebView>(R.id.oauth2_web_view)!!,
                root.findViewById<Button>(R.id.oauth2_cancel_button)!!,
                root.findViewById<ViewAnimator>(R.id.oauth2_view_animator)!!,
            )
        }
    }
}
