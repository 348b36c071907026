/*
 * Shows a dialog where the user reviews trial terms, ticks consent checkboxes and confirms the
 * trial, all driven by the order-confirm data held in an activity-scoped auth view model.
 * onCreateView inflates the binding and gets the view model, and onViewCreated fills texts, wires
 * the buttons and builds one checkbox row per consent. Each checkbox writes its state into
 * checkedStates under its consent key and calls updateSubmitState, which both propagates the
 * select-all box and enables or disables confirm. On confirm, the whole checkedStates map is sent
 * as a list of consent acceptances, then the dialog closes.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.util.StringConstants as Separators
import com.netflix.nfgsdk.databinding.CheckboxItemBinding
import com.netflix.nfgsdk.databinding.ConfirmTrialDialogBinding
import com.netflix.nfgsdk.databinding.SelectAllCheckboxItemBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFields as CheckboxFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as CheckboxInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.qoe.api.QoeManager

class ConfirmTrialDialogFragment : NetflixDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! access must stay
     * within that span.
     */
    private var binding: ConfirmTrialDialogBinding? = null

    private lateinit var viewModel: SdkAuthViewModel

    /**
     * The consent shown as the select-all row, or null when the order data has none.
     */
    private var selectedMetric: ModeFields.PrimaryConsent? = null

    /**
     * Consents whose checkbox must be ticked before confirm is enabled; stays null when the order
     * data has no consent list.
     */
    private var metricItems: List<ModeFields.AccountConfirmConsent>? = null

    /**
     * Consent key to current checked value; a mutableMapOf keeps insertion order, so the
     * select-all entry comes first when it exists, and this order is kept in the submitted list.
     */
    private val checkedStates = mutableMapOf<String, Boolean>()

    // A checked select-all box checks every item; the confirm button is enabled
    // only when all required checkboxes are checked.
    private fun updateSubmitState() {
        // Only a checked select-all box does anything here; unchecking it leaves the other rows as
        // they are.
        selectedMetric?.let {
            if (checkedStates.containsKey(it.consentFields.consentKey)) {
                if (checkedStates[it.consentFields.consentKey] == true) {
                    val container = binding!!.metricsContainer
                    // Setting isChecked fires each row's listener, which records true and
                    // re-enters this method; rows that fail to bind as a plain item are passed
                    // over by the empty catch.
                    container.children.forEach {
                        try {
                            val metricItemBinding = CheckboxItemBinding.bind(it)
                            metricItemBinding.checkBox.isChecked = true
                        } catch (_: Exception) {
                        }
                    }
                    // Also forces entries whose rows were not updated above, so the map matches a
                    // fully ticked form.
                    checkedStates.keys.forEach { key ->
                        checkedStates[key] = true
                    }
                }
            }
        }

        // Example: gating items a (required) with state {all:false, a:false, b:true} disables
        // confirm here; once a is ticked the loop passes.
        if (!metricItems.isNullOrEmpty()) {
            metricItems!!.forEach { metric ->
                if (!checkedStates.containsKey(metric.consentFields.consentKey) ||
                    checkedStates[metric.consentFields.consentKey]!!.not()
                ) {
                    binding!!.confirmButton.isEnabled = false
                    return
                }
            }
        }

        // Even with every gating item ticked, a required select-all box left unchecked keeps
        // confirm disabled.
        if (selectedMetric?.consentFields?.required == true &&
            checkedStates[selectedMetric!!.consentFields.consentKey]!!.not()
        ) {
            binding!!.confirmButton.isEnabled = false
            return
        }

        binding!!.confirmButton.isEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the endView call in onDestroyView for the same view.
        QoeManager.getInstance()?.getNavigationTracker()?.startView(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
        binding = ConfirmTrialDialogBinding.inflate(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Scoped to the activity, so this dialog reads orderConfirm and flowKey from the same
        // instance the rest of the auth flow writes.
        viewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory(requireActivity()))[SdkAuthViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        QoeManager.getInstance()?.getNavigationTracker()?.endView(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
    }

    override fun onResume() {
        super.onResume()
        // Set again once the dialog window is showing, so the transparent background holds even if
        // the dialog was not yet available in onCreateView.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderConfirm = viewModel.orderConfirm

        setWidthPercent(this as DialogFragment, 90, 740)

        // confirm the trial and close
        binding!!.confirmButton.setOnClickListener {
            // Without a flow key nothing is submitted or logged, but the dialog still closes.
            viewModel.flowKey?.let {
                val agreeTrialSession =
                    Logger.startSession(
                        Navigate(
                            AppView.acceptButton,
                            AppView.agreeTrialTermsOfUse,
                            null,
                            null
                        )
                    )
                // The session is ended right after it starts, so it only records the navigation
                // from the terms view to the accept button.
                Logger.endSession(agreeTrialSession)
                viewModel.handleConfirmTrial(
                    it,
                    NGPSignupAccountConfirmInputFields(Optional.presentIfNotNull(checkedStates.map {
                        CheckboxInput(
                            it.key,
                            it.value
                        )
                    }))
                )
            }
            dismiss()
        }

        // title text
        val titleText = orderConfirm?.title?.let {
            // Blank or missing titles both hide the title view.
            it.textFields.value?.takeIf { it.isNotBlank() }
        }

        if (titleText != null) {
            binding!!.titleText.text = titleText
            binding!!.titleText.visibility = View.VISIBLE
        } else {
            binding!!.titleText.visibility = View.GONE
        }

        // subtitle text
        binding!!.subtitle.isVisible = orderConfirm?.description?.descriptionFields?.value != null
        orderConfirm?.description?.descriptionFields?.value?.let {
            // The description is rendered as HTML; other texts are set as plain strings.
            binding!!.subtitle.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }

        // disclaimer
        binding!!.disclaimer.isVisible = orderConfirm?.disclaimer?.textFields?.value != null
        orderConfirm?.disclaimer?.textFields?.value?.let {
            binding!!.disclaimer.text = it
        }

        // confirm button
        binding!!.confirmButton.isVisible = orderConfirm?.accept?.label?.textFields?.value != null
        orderConfirm?.accept?.label?.textFields?.value?.let {
            binding!!.confirmButton.text = it
        }

        // details
        binding!!.details.isVisible = orderConfirm?.footerLines?.isNotEmpty() == true
        // Footer lines are joined into one text block with the shared message separator.
        orderConfirm?.footerLines?.takeIf { it.isNotEmpty() }?.map {
            it.textFields.value
        }?.joinToString(Separators.MESSAGE_SEPARATOR)?.let {
            binding!!.details.isVisible = true
            binding!!.details.text = it
        }
        binding!!.privacyButton.setOnClickListener {
            viewModel.handlePrivacy(orderConfirm?.privacyStatementURL)
        }
        binding!!.termsButton.setOnClickListener {
            viewModel.handleTerms(orderConfirm?.termsOfUseURL)
        }

        binding!!.signOutButton.setOnClickListener {
            viewModel.handleSignOut()
        }

        // select-all checkbox
        orderConfirm?.primaryConsent?.let { metric ->
            selectedMetric = metric

            // The select-all row is added before the consent rows, so it sits first in
            // metricsContainer.
            val metricItemBinding = SelectAllCheckboxItemBinding.inflate(layoutInflater)
            val view = metricItemBinding.root
            metricItemBinding.checkBox.isChecked = metric.consentFields.isPreChecked
            // The tag carries the consent key so the listener knows which map entry to update.
            metricItemBinding.checkBox.tag = metric.consentFields.consentKey
            metricItemBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                checkedStates[buttonView.tag as String] = isChecked
                updateSubmitState()
            }

            // initial checked value
            checkedStates[metric.consentFields.consentKey] = metric.consentFields.isPreChecked

            metricItemBinding.label.text = metric.consentFields.label?.cpuMetrics?.value
            binding!!.metricsContainer.addView(view)

            // With an empty consent list the select-all consent itself becomes the only gating
            // item, whatever its required flag says.
            if (orderConfirm.consents?.isEmpty() == true) {
                metricItems = listOf(
                    ModeFields.AccountConfirmConsent(
                        "",
                        CheckboxFields(
                            metric.consentFields.consentKey,
                            metric.consentFields.required,
                            metric.consentFields.label,
                            metric.consentFields.isPreChecked
                        )
                    )
                )
            }
            // Runs before the consent rows exist, so it only covers the select-all case; the later
            // call settles the final state.
            updateSubmitState()
        }

        orderConfirm?.consents?.let { tierItems ->
            if (tierItems.isNotEmpty() == true) {
                // Only required consents gate the button; optional ones are still shown and
                // submitted.
                metricItems = tierItems.filter { it.consentFields.required }

                tierItems.forEach {
                    val metricItemBinding = CheckboxItemBinding.inflate(layoutInflater)
                    val view = metricItemBinding.root
                    metricItemBinding.checkBox.isChecked = it.consentFields.isPreChecked
                    metricItemBinding.checkBox.tag = it.consentFields.consentKey
                    metricItemBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                        checkedStates[buttonView.tag as String] = isChecked
                        updateSubmitState()
                    }

                    // initial checked value
                    checkedStates[it.consentFields.consentKey] = it.consentFields.isPreChecked

                    metricItemBinding.label.text = it.consentFields.label?.cpuMetrics?.value
                    binding!!.metricsContainer.addView(view)
                }
                // Sets the starting button state from the pre-checked values once every row has
                // been added.
                updateSubmitState()
            }
        }
    }

    companion object {
        val TAG = "ConfirmTrialDialogFragment_TAG"
    }
}
