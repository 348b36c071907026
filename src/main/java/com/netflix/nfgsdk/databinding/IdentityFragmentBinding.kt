/*
 * Inflates the handle screen and resolves its views in one pass inside inflate, passing them
 * positionally to the private constructor. Every view is required except checkingIndicator. Its
 * lookup has no !!, so it is null when the layout lacks R.id.checking_indicator, and readers must
 * check for that.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.nfgsdk.R

/** Binds R.layout.identity_fragment, the handle screen, with the views IdentityFragment reads. */
class IdentityFragmentBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val title: TextView,
    val description: TextView,
    val handleInputContainer: View,
    val handleInputLayout: TextInputLayout,
    val handleInput: TextInputEditText,
    val checkingIndicator: ProgressBar?,
    val suggestHandleButton: AppCompatImageButton,
    val helperTextView: TextView,
    val characterCounter: TextView,
    val submitButton: Button,
    val submitProgress: ProgressBar,
    val learnMoreButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): IdentityFragmentBinding {
            // Not attached to parent; the caller adds root to a container itself.
            val root = inflater.inflate(R.layout.identity_fragment, parent, false)
            // The order must match the constructor's parameters. Several of them share a type,
            // such as the TextViews, the two ProgressBars and the two Buttons, so a swap still
            // compiles but binds the wrong view.
            return IdentityFragmentBinding(
                root,
                root.findViewById(R.id.toolbar)!!,
                root.findViewById(R.id.title)!!,
                root.findViewById(R.id.description)!!,
                root.findViewById(R.id.handle_input_container)!!,
                root.findViewById(R.id.handle_input_layout)!!,
                root.findViewById(R.id.handle_input)!!,
                root.findViewById(R.id.checking_indicator),
                root.findViewById(R.id.suggest_handle_button)!!,
                root.findViewById(R.id.helper_text_view)!!,
                root.findViewById(R.id.character_counter)!!,
                root.findViewById(R.id.submit_button)!!,
                root.findViewById(R.id.submit_progress)!!,
                root.findViewById(R.id.learn_more_button)!!,
            )
        }
    }
}
