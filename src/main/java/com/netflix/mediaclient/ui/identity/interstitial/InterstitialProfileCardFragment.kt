/*
 * Shows a profile card with an avatar and a name, both read from the arguments that newInstance
 * stores. onCreateView fills both into the inflated card, onResume sends a focus accessibility
 * event from the card view, and the binding is held only until onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfileCardBinding

/**
 * A [Fragment] that shows the profile card of the identity interstitial, with the
 * avatar and name of the profile.
 */
class InterstitialProfileCardFragment : Fragment() {

    private var binding: ProfileCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ProfileCardBinding.inflate(inflater, container)

        // Arguments are null when the fragment was not built by newInstance, and a key stored with
        // a null value also reads back as null, so both values may be null.
        val avatarUrl = arguments?.getString(AVATAR_URL_KEY)
        val profileName = arguments?.getString(PROFILE_NAME_KEY)

        val activity = activity

        // The placeholder drawable needs a context, so with no activity the avatar is left
        // untouched.
        if (activity != null) {
            binding!!.inner.avatar.showImage(
                /* url = */ avatarUrl,
                /* placeholder = */ AppCompatResources.getDrawable(
                    /* context = */ activity,
                    /* resId = */ R.drawable.super_gal
                )
            )
        }

        // A missing name shows as an empty string; for example, newInstance(url, null) gives a
        // blank name label.
        binding!!.inner.name.text = profileName ?: ""

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        binding!!.card.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        const val TAG = "nf_InterstitialProfileCardFragment_TAG"
        private const val AVATAR_URL_KEY = "avatarUrl"
        private const val PROFILE_NAME_KEY = "profileName"

        /**
         * Creates a new instance of the fragment.
         *
         * @param avatarUrl the avatar URL of the profile.
         * @param profileName the profile name.
         */
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialProfileCardFragment {
            // The values go into an arguments Bundle so the fragment framework can restore them
            // when it recreates the fragment.
            val fragment = InterstitialProfileCardFragment()
            val args = Bundle()
            args.putString(AVATAR_URL_KEY, avatarUrl)
            args.putString(PROFILE_NAME_KEY, profileName)
            fragment.arguments = args
            return fragment
        }
    }

}
