package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.netflix.nfgsdk.R

/** Binds R.layout.checkbox_item, one consent row of the confirm-trial dialog (its select-all row too): its [checkBox] and [label]. */
class CheckboxItemBinding private constructor(private val rootView: View) : ViewBinding {
    val checkBox: CheckBox = requireNotNull(rootView.findViewById(R.id.checkBox)) { "Missing required view with ID: checkBox" }
    val label: TextView = requireNotNull(rootView.findViewById(R.id.label)) { "Missing required view with ID: label" }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CheckboxItemBinding =
            CheckboxItemBinding(inflater.inflate(R.layout.checkbox_item, null, false))

        /** Binds a row already inflated; fails when [root] holds no such views. */
        @JvmStatic
        fun bind(root: View): CheckboxItemBinding = CheckboxItemBinding(root)
    }
}
