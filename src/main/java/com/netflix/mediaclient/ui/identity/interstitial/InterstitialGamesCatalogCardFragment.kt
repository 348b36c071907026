/*
 * Shows the games catalog card of the identity interstitial and announces it to accessibility
 * services each time the fragment resumes. The binding is created in onCreateView and held until
 * onDestroyView, and onResume relies on it being present in between.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.fragment.app.Fragment

import com.netflix.nfgsdk.databinding.InterstitialGamesCatalogCardBinding as GamesCatalogCardBinding

/**
 * A [Fragment] that shows the games catalog card of the identity interstitial.
 */
class InterstitialGamesCatalogCardFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep views after
     * its view is destroyed.
     */
    private var binding: GamesCatalogCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val gamesCatalogCardBinding = GamesCatalogCardBinding.inflate(inflater, container)
        binding = gamesCatalogCardBinding

        return gamesCatalogCardBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after onCreateView and before onDestroyView, so the binding is present
        // here in normal lifecycle order.
        val gamesCatalogCardBinding = binding!!

        gamesCatalogCardBinding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        val TAG = "nf_InterstitialGamesCatalogCardFragment_TAG"
    }
}
