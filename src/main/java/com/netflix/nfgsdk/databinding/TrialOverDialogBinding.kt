package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.netflix.nfgsdk.R

/** Binds R.layout.trial_over_dialog, the end-of-trial dialog: its continue button. */
class TrialOverDialogBinding private constructor(val root: View, val continueButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): TrialOverDialogBinding {
            val root = inflater.inflate(R.layout.trial_over_dialog, parent, false)
            return TrialOverDialogBinding(root, root.findViewById(R.id.trial_over_continue_button)!!)
        }
    }
}
