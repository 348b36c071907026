/*
 * Inflates the confirm-trial dialog and looks up its nine views once, when the binding is built,
 * so callers read them as fields instead of searching the tree themselves. The companion's inflate
 * is the only way to build it. The parent only supplies layout params: the root is not attached,
 * so the caller adds it to a container.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.netflix.nfgsdk.R

/** Binds R.layout.confirm_trial_dialog, the confirm-trial dialog: its texts, the checkboxes' container and buttons. */
class ConfirmTrialDialogBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so a layout that lacks any of these ids throws NullPointerException
     * while the binding is built, not at the view's first use.
     */
    val titleText: TextView = rootView.findViewById<TextView>(R.id.titleText)!!
    val subtitle: TextView = rootView.findViewById<TextView>(R.id.subtitle)!!
    val disclaimer: TextView = rootView.findViewById<TextView>(R.id.disclaimer)!!
    val details: TextView = rootView.findViewById<TextView>(R.id.details)!!
    val metricsContainer: ViewGroup = rootView.findViewById<ViewGroup>(R.id.metricsContainer)!!
    val confirmButton: Button = rootView.findViewById<Button>(R.id.confirmButton)!!
    val privacyButton: Button = rootView.findViewById<Button>(R.id.privacyButton)!!
    val termsButton: Button = rootView.findViewById<Button>(R.id.termsButton)!!
    val signOutButton: Button = rootView.findViewById<Button>(R.id.signOutButton)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java call ConfirmTrialDialogBinding.inflate without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ConfirmTrialDialogBinding =
            ConfirmTrialDialogBinding(inflater.inflate(R.layout.confirm_trial_dialog, parent, false))
    }
}
