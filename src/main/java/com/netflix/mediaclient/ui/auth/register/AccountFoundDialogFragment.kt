/*
 * Shows a dialog where the user confirms a returning account or signs out. Its header, message and
 * continue button text come from the returning-account data held by SdkAuthViewModel. The view
 * model is scoped to the host activity, so the dialog shares that state with the activity's other
 * screens. A navigation-tracker view is started in onCreateView and ended in onDestroyView, which
 * brackets the dialog's view lifetime.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.databinding.AccountFoundLayoutBinding as AccountFoundDialogBinding
import com.netflix.nfgsdk.internal.qoe.api.QoeManager as QoeMetrics

class AccountFoundDialogFragment : NetflixDialogFragment() {
    private lateinit var viewModel: SdkAuthViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated depend on it
     * being set in between.
     */
    private var binding: AccountFoundDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tracking is skipped when there is no QoE manager or tracker. The cast assumes the host
        // is a NetflixActivity.
        QoeMetrics.getInstance()?.getNavigationTracker()?.let {
            it.startView(activity as NetflixActivity, AppView.returningAccount)
        }
        binding = AccountFoundDialogBinding.inflate(inflater, container)

        // A transparent window lets the layout's own background and shape show; onResume applies
        // it again.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        val hostActivity = requireActivity()
        // Using the activity as owner returns the same instance that other fragments of this
        // activity get.
        viewModel = ViewModelProvider(
            hostActivity,
            SdkAuthViewModelFactory(hostActivity)
        ).get(SdkAuthViewModel::class.java)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
        QoeMetrics.getInstance()?.getNavigationTracker()?.let {
            it.endView(activity as NetflixActivity, AppView.returningAccount)
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.primaryButton.setOnClickListener {
            // Starting and at once ending the session logs a single navigation event from the
            // returningAccount screen via the continue button.
            Logger.endSession(Logger.startSession(Navigate(AppView.continueButton,
                AppView.returningAccount, null, null)))
            // With no flow key, no confirmation is sent, but the dialog still dismisses.
            viewModel.flowKey?.let { flowKey ->
                viewModel.handleConfirmAccountFound(flowKey)
            }
            this.dismiss()
        }
        binding!!.signOut.setOnClickListener {
            viewModel.handleSignOut()
        }
        // Each text is replaced only when its whole chain is non-null; otherwise the layout's
        // default text stays.
        val returningAccount = viewModel.returningAccount
        returningAccount?.title?.textFields?.value?.let { title ->
            binding!!.header.text = title
        }

        returningAccount?.description?.descriptionFields?.value?.let { message ->
            binding!!.subHeader.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
        }

        returningAccount?.`continue`?.label?.textFields?.value?.let { label ->
            binding!!.primaryButton.text = label
        }
    }

    companion object {
        val TAG: String = "AccountFoundDialogFragment_TAG"
    }
}
