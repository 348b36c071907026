/*
 * Wraps a layout whose root view is itself a WebView, so the same object serves as getMetric and
 * as getRoot.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.netflix.nfgsdk.R

/** Binds R.layout.external_link_activity: the web view ([getMetric]) of the web page screens. */
class ExternalLinkActivityBinding private constructor(val getMetric: WebView) : ViewBinding {
    override fun getRoot(): View = getMetric

    companion object {
        /**
         * With a null parent the root's layout attributes are not applied, and the cast throws
         * ClassCastException if the layout's root is not a WebView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExternalLinkActivityBinding =
            ExternalLinkActivityBinding(inflater.inflate(R.layout.external_link_activity, null, false) as WebView)
    }
}
