/*
 * Shows the handle education card and, on each resume, sends a focus accessibility event from its
 * content view rather than from the root. The binding lives from onCreateView to onDestroyView,
 * the span in which onResume reads it.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.fragment.app.Fragment

import com.netflix.nfgsdk.databinding.HandleEducationCardBinding

/**
 * A [Fragment] that shows the handle education card of the identity interstitial.
 */
class InterstitialHandlesCardFragment : Fragment() {

    /**
     * Cleared in onDestroyView so that views are not held once the fragment's view is gone, and
     * asserted non-null in onResume.
     */
    private var binding: HandleEducationCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val handleEducationCardBinding = HandleEducationCardBinding.inflate(inflater, container)
        binding = handleEducationCardBinding

        return handleEducationCardBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // onResume falls between onCreateView and onDestroyView, so this assertion holds in normal
        // lifecycle order.
        val handleEducationCardBinding = binding!!

        handleEducationCardBinding.content.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
    }

    companion object {
        val TAG = "nf_InterstitialHandleEducationCardFragment_TAG"
    }
}
