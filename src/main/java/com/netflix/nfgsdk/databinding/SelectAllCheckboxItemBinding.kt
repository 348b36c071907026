package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.netflix.nfgsdk.R

/** Binds R.layout.select_all_checkbox_item, the confirm-trial dialog's select-all row: its [checkBox] and [label]. */
class SelectAllCheckboxItemBinding private constructor(private val rootView: View) : ViewBinding {
    val checkBox: CheckBox = rootView.findViewById<CheckBox>(R.id.checkBox)!!
    val label: TextView = rootView.findViewById<TextView>(R.id.label)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectAllCheckboxItemBinding =
            SelectAllCheckboxItemBinding(inflater.inflate(R.layout.select_all_checkbox_item, null, false))
    }
}
