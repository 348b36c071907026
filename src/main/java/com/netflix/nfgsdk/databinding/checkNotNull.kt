/*
 * Inflates the SDK error screen through the companion's diff and exposes its two texts and two
 * buttons as @JvmField fields, which Java reads directly; getMetric returns the inflated root. The
 * root is not attached to parent, and any missing id throws NullPointerException during diff.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.netflix.nfgsdk.R

/**
 * Binds R.layout.sdk_error_fragment, the error screen: its title ([set]), message ([putMetric]), primary
 * button ([diff]) and secondary button ([CompositeMetrics]).
 */
class checkNotNull private constructor(
    private val rootView: View,
    @JvmField val set: TextView,
    @JvmField val putMetric: TextView,
    @JvmField val diff: Button,
    @JvmField val CompositeMetrics: Button,
) {
    fun getMetric(): View = rootView

    companion object {
        @JvmStatic
        fun diff(inflater: LayoutInflater, parent: ViewGroup?): checkNotNull {
            val root = inflater.inflate(R.layout.sdk_error_fragment, parent, false)
            return checkNotNull(
                root,
                root.findViewById<TextView>(R.id.error_title)!!,
                root.findViewById<TextView>(R.id.error_message)!!,
                root.findViewById<Button>(R.id.error_primary_button)!!,
                root.findViewById<Button>(R.id.error_secondary_button)!!,
            )
        }
    }
}
