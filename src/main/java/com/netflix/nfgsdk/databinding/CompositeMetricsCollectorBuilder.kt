/*
 * Holds typed references to the views of an inflated login form, each looked up by id as the
 * binding is built. Construction fails fast with an IllegalArgumentException carrying the missing
 * view's resource name, so a layout lacking any listed view never yields a half-filled binding.
 */
package com.netflix.nfgsdk.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.nfgsdk.R

/**
 * Binds R.layout.login_form, the form that LoginLayoutBinding includes (the registration screen's form);
 * [putMetric] binds an inflated form.
 */
class CompositeMetricsCollectorBuilder private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * These initialisers run in declaration order once rootView is set, so every lookup happens
     * inside the private constructor.
     */
    val titleText: TextView = find(R.id.title_text)
    val subtitleText: TextView = find(R.id.subtitle_text)
    val countryPicker: CountryFlagPicker = find(R.id.country_picker)
    val emailContainer: View = find(R.id.email_container)
    val emailLayout: TextInputLayout = find(R.id.email_layout)
    val emailInput: EditText = find(R.id.email_input)
    val emailError: TextView = find(R.id.email_error)
    val passwordContainer: View = find(R.id.password_container)
    val passwordLayout: TextInputLayout = find(R.id.password_layout)
    val passwordInput: EditText = find(R.id.password_input)
    val showPasswordButton: NetflixTextButton = find(R.id.show_password_button)
    val passwordError: TextView = find(R.id.password_error)
    val consentText: TextView = find(R.id.consent_text)
    val consentContainer: LinearLayout = find(R.id.consent_container)
    val submitButton: NetflixTextButton = find(R.id.submit_button)
    val helpLink: NetflixTextButton = find(R.id.help_link)
    val helpButton: NetflixTextButton = find(R.id.help_button)
    val backButton: NetflixTextButton = find(R.id.back_button)

    override fun getRoot(): ConstraintLayout = rootView

    /**
     * getResourceName turns the numeric id into its full resource name, so the failure message
     * names the view that was not found.
     */
    private fun <T : View> find(id: Int): T = requireNotNull(rootView.findViewById(id)) {
        "Missing required view with ID: " + rootView.resources.getResourceName(id)
    }

    companion object {
        /**
         * The cast needs the view's root to be a ConstraintLayout; any other root type throws
         * ClassCastException before a lookup runs.
         */
        @JvmStatic
        fun putMetric(view: View): CompositeMetricsCollectorBuilder = CompositeMetricsCollectorBuilder(view as ConstraintLayout)
    }
}
