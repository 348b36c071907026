package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R

/**
 * Binds R.layout.dialog_country_selector_takeover, the phone country picker: its toolbar [putMetric] (with the
 * search) and the country list [diff]; [getMetric] inflates it and [set] is its root.
 */
class DialogCountrySelectorTakeoverBinding private constructor(private val rootView: View) {
    val putMetric: Toolbar = requireNotNull(rootView.findViewById(R.id.toolbar)) { "Missing required view with ID: toolbar" }
    val diff: RecyclerView = requireNotNull(rootView.findViewById(R.id.country_list)) { "Missing required view with ID: country_list" }

    fun set(): View = rootView

    companion object {
        @JvmStatic
        fun getMetric(inflater: LayoutInflater, parent: ViewGroup?): DialogCountrySelectorTakeoverBinding =
            DialogCountrySelectorTakeoverBinding(inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false))
    }
}
