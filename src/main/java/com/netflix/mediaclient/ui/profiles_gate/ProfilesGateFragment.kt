/*
 * Shows the gate's profiles as a list of inflated cards, rebuilt each time the profile list in the
 * view model changes, and passes a card tap to the view model's selection. The view model is
 * scoped to the activity, so the activity and this fragment share one instance.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * The profiles gate's list: one card (avatar and name) a profile of the gate's [ProfilesGateViewModel], shared
 * with the activity. A tap selects the profile; the activity shows the progress while a selection runs.
 */
class ProfilesGateFragment : NetflixFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profiles_gate_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is used only if the activity holds no instance yet; otherwise the existing
        // one is returned.
        val viewModel = ViewModelProvider(requireActivity(), ProfilesGateViewModelFactory())[ProfilesGateViewModel::class.java]
        val list = view.findViewById<LinearLayout>(R.id.profiles)!!
        // Observing with the view's lifecycle owner stops updates when the view is destroyed, and
        // each emission clears the list first so no stale cards remain.
        viewModel.profiles.observe(viewLifecycleOwner) { profiles ->
            list.removeAllViews()
            profiles.forEach { profile ->
                val card = layoutInflater.inflate(R.layout.profile_card_inner, list, false)
                card.findViewById<NetflixTextView>(R.id.name)!!.text = profile.profileName
                card.findViewById<NetflixImageView>(R.id.avatar)!!.showImage(profile.avatarUrl)
                card.setOnClickListener { viewModel.selectProfile(profile) }
                list.addView(card)
            }
        }
    }

    fun showProgress(show: Boolean) {
        // This does nothing when the fragment has no view or the layout has no progress view.
        view?.findViewById<View>(R.id.progress)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): ProfilesGateFragment = ProfilesGateFragment()
    }
}
