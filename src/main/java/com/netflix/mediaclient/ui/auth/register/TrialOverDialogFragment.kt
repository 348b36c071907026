/*
 * Shows a dialog telling the user the trial is over, with a single button. The button logs a
 * navigation, passes the continue action to the activity-scoped SdkAuthViewModel and dismisses the
 * dialog. The binding exists only from onCreateView until onDestroyView. The transparent window
 * background is set at creation and again on each resume.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.databinding.TrialOverLayoutBinding as TrialOverDialogBinding

class TrialOverDialogFragment : NetflixDialogFragment() {
    private lateinit var viewModel: SdkAuthViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the !! in onViewCreated relies on
     * this.
     */
    private var binding: TrialOverDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrialOverDialogBinding.inflate(inflater, container)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        val hostActivity = requireActivity()
        // Because the view model is scoped to the activity, the continue action reaches the same
        // instance other screens of the activity use.
        viewModel = ViewModelProvider(
            hostActivity,
            SdkAuthViewModelFactory(hostActivity)
        ).get(SdkAuthViewModel::class.java)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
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
            // Logs a one-off navigation from the limitedAccessEnd screen via the confirm button by
            // starting and ending a session at once.
            Logger.endSession(Logger.startSession(Navigate(AppView.confirmButton,
                AppView.limitedAccessEnd, null, null)))
            // The view model receives the fragment's context to act on; the dialog then closes
            // whatever that call does.
            viewModel.handleTrialOverContinue(requireContext())
            this.dismiss()
        }
    }

    companion object {
        val TAG: String = "AccountFoundDialogFragment_TAG"
    }
}
