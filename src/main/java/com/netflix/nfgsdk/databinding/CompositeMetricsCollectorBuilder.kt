package com.netflix.nfgsdk.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binds R.layout.login_form, the form that LoginLayoutBinding includes; [putMetric] binds an inflated form. */
class CompositeMetricsCollectorBuilder private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun putMetric(view: View): CompositeMetricsCollectorBuilder = CompositeMetricsCollectorBuilder(view)
    }
}
