/*
 * Shows a PIN field for one profile and hands a non-empty PIN to the activity's
 * ProfilePinViewModel. The profile guid is read from the arguments that newInstance sets, and
 * requireArguments throws if the fragment was made without any. The activity drives the dialog's
 * state back through showProgress and handlePinError, and both do nothing once the view is gone.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R

/**
 * Asks for the PIN of a locked profile. The PIN goes to the gate's [ProfilePinViewModel] (shared with the
 * activity, which handles its events and calls back [showProgress] and [handlePinError]).
 */
class ProfilePinDialogFragment : NetflixDialogFragment() {
    /**
     * Read on each access, so a null guid given to newInstance reads as an empty string.
     */
    private val profileGuid: String
        get() = requireArguments().getString(ARG_PROFILE_GUID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_pin_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed to the activity, so the dialog reaches the same instance the activity observes;
        // the factory runs only when no instance exists yet.
        val viewModel = ViewModelProvider(requireActivity(), ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
        view.findViewById<Button>(R.id.pin_submit)!!.setOnClickListener {
            val pin = view.findViewById<EditText>(R.id.pin_input)!!.text.toString()
            // An empty field sends nothing, so no Loading event follows.
            if (pin.isNotEmpty()) viewModel.selectProfile(profileGuid, pin)
        }
    }

    fun showProgress(show: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.pin_progress)!!.visibility = if (show) View.VISIBLE else View.GONE
        // Submit stays disabled while progress shows, so a second PIN can't be sent mid-request.
        view.findViewById<View>(R.id.pin_submit)!!.isEnabled = !show
    }

    /** A wrong PIN clears the field and says so; any other failure shows the status's message or the switch error. */
    fun handlePinError(status: Status) {
        showProgress(false)
        val view = view ?: return
        view.findViewById<EditText>(R.id.pin_input)!!.text.clear()
        view.findViewById<TextView>(R.id.pin_error)!!.apply {
            text = if (status.getStatusCode() == StatusCode.PROFILE_ACCESS_PIN_INCORRECT) {
                getString(R.string.profile_pin_incorrect)
            } else {
                status.getMessage() ?: getString(R.string.nflx_switch_profile_error)
            }
            visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_PROFILE_GUID = "profileGuid"

        fun newInstance(profileGuid: String?): ProfilePinDialogFragment =
            ProfilePinDialogFragment().apply { arguments = bundleOf(ARG_PROFILE_GUID to profileGuid) }
    }
}
