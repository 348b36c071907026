/*
 * Shows three cards in a ViewPager2 inside a dialog. The profile card is built from the avatar URL
 * and profile name stored in the arguments by newInstance. A TabLayoutMediator ties the tab strip
 * to the pager, and a page-change callback swaps the back, next and done buttons by position. The
 * click listeners only move the pager's current item or dismiss the dialog. The binding is held
 * only between onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.databinding.InterstitialViewpagerLayoutBinding

/**
 * The identity interstitial that IdentityFragment's "learn more" opens: the profile card, the handle
 * card and the games catalog card in a pager, with a dot per card. Back and next move between the
 * cards, done (on the last card) and close dismiss it.
 */
class InterstitialDialogFragment : DialogFragment() {
    /**
     * Non-null only while the view exists, so the dialog keeps no destroyed views.
     */
    private var binding: InterstitialViewpagerLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InterstitialViewpagerLayoutBinding.inflate(inflater, container)
        this.binding = binding
        val avatarUrl = arguments?.getString(AVATAR_URL_KEY)
        val profileName = arguments?.getString(PROFILE_NAME_KEY)
        val pager = binding.interstitialPager
        // FragmentStateAdapter(this) hosts the cards in this fragment's child fragment manager
        // under its lifecycle. createFragment builds each card as the pager needs it.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = CARD_COUNT

            override fun createFragment(position: Int): Fragment = when (position) {
                // Both arguments may be absent, in which case the profile card receives nulls.
                0 -> InterstitialProfileCardFragment.newInstance(avatarUrl, profileName)
                1 -> InterstitialHandlesCardFragment()
                else -> InterstitialGamesCatalogCardFragment()
            }
        }
        // The empty configurator gives each tab no text, so the strip shows one plain indicator
        // per card.
        TabLayoutMediator(binding.interstitialTabLayout, pager) { _, _ -> }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With CARD_COUNT 3: position 0 shows next only, position 1 shows back and next,
                // and position 2 shows back and done.
                val last = position == CARD_COUNT - 1
                binding.backButton.visibility = if (position > 0) View.VISIBLE else View.GONE
                binding.primaryButton.visibility = if (last) View.GONE else View.VISIBLE
                binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
            }
        })
        // Back is hidden on the first card and next on the last, so these steps stay within the
        // cards' range.
        binding.backButton.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        binding.primaryButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        binding.doneButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after destruction. The page callback and click listeners use
        // the local binding captured in onCreateView, not this field.
        binding = null
    }

    companion object {
        private const val AVATAR_URL_KEY = "avatarUrl"
        private const val PROFILE_NAME_KEY = "profileName"
        /**
         * Must agree with createFragment, where every position from 2 up falls to the games
         * catalog card. The last position also decides when done replaces next.
         */
        private const val CARD_COUNT = 3

        /**
         * The values go into the arguments Bundle, so they are still there when the fragment is
         * recreated.
         */
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(AVATAR_URL_KEY, avatarUrl)
                    putString(PROFILE_NAME_KEY, profileName)
                }
            }
    }
}
