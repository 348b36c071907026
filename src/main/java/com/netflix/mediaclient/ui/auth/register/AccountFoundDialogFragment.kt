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
import com.netflix.nfgsdk.databinding.AccountFoundDialogBinding
import com.netflix.nfgsdk.internal.qoe.api.QoeMetrics

class AccountFoundDialogFragment : NetflixDialogFragment() {
    private lateinit var viewModel: SdkAuthViewModel
    private var binding: AccountFoundDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reports the returningAccount view as shown; onDestroyView reports it hidden, so the pair
        // spans the view's lifetime. The cast requires the host to be a NetflixActivity.
        QoeMetrics.getMetrics()?.navigation?.let {
            it.onViewShown(activity as NetflixActivity, AppView.returningAccount)
        }
        binding = AccountFoundDialogBinding.inflate(inflater, container)

        // Set again in onResume so the transparent background still holds once the dialog is
        // showing.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        val hostActivity = requireActivity()
        // Scoped to the host activity, so this dialog shares the SdkAuthViewModel instance with
        // the activity's other users and it outlives the dismissal.
        viewModel = ViewModelProvider(
            hostActivity,
            SdkAuthViewModelFactory(hostActivity)
        ).get(SdkAuthViewModel::class.java)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is valid only between onCreateView and here, which is why the listeners rely on
        // binding!!.
        binding = null
        QoeMetrics.getMetrics()?.navigation?.let {
            it.onViewHidden(activity as NetflixActivity, AppView.returningAccount)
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
        binding!!.continueButton.setOnClickListener {
            Logger.endSession(Logger.startSession(Navigate(AppView.continueButton,
                AppView.returningAccount, null, null)))
            // Confirms only when a flow key exists. The dialog is dismissed either way.
            viewModel.getFlowKey()?.let { flowKey ->
                viewModel.handleConfirmAccountFound(flowKey)
            }
            this.dismiss()
        }
        binding!!.signOutButton.setOnClickListener {
            // Does not dismiss; closing is left to the view model.
            viewModel.handleSignOut()
        }
        val returningAccount = viewModel.returningAccount
        // Each server field replaces the layout's default text only when present. Null leaves the
        // default.
        returningAccount?.title?.textFields?.text?.let { title ->
            binding!!.titleText.text = title
        }

        // The message is HTML. Compact mode uses single line breaks between blocks.
        returningAccount?.message?.htmlTextFields?.html?.let { message ->
            binding!!.messageText.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
        }

        returningAccount?.continueButton?.label?.textFields?.text?.let { label ->
            binding!!.continueButton.text = label
        }
    }

    companion object {
        val TAG: String = "AccountFoundDialogFragment_TAG"
    }
}
