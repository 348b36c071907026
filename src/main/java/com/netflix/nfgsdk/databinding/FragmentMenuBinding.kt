/*
 * Inflates the in-game menu and resolves every view it needs in one pass in inflate. The header's
 * views and the about block's views go into nested holders, and each holder is searched only
 * inside its own sub-root. The achievements entry is handed to MenuAchievementsButtonBinding.bind
 * on its include. A missing id makes inflate throw, so a binding is either complete or never
 * built.
 */
package com.netflix.nfgsdk.databinding

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/**
 * Binds R.layout.fragment_menu, the in-game menu: the profile header, the achievements entry, the action buttons
 * and the about block.
 */
class FragmentMenuBinding private constructor(
    val root: View,
    val fragmentContainer: View,
    val closeMenuButton: ImageButton,
    val headerContainer: View,
    val headerComponent: HeaderComponent,
    val achievementsButton: MenuAchievementsButtonBinding,
    val changeGameHandleButton: Button,
    val communityGuidelinesButton: Button,
    val accountSettingsButton: Button,
    val helpButton: Button,
    val signOutButton: Button,
    val about: About,
) {
    /** The profile header (R.id.header_component): avatar, name, PIN lock and the game handle row. */
    class HeaderComponent(
        val root: View,
        val avatar: NetflixImageView,
        val profileName: TextView,
        val pinLock: ImageView,
        val profileHandleContainer: View,
        val profileHandleIcon: ImageView,
        val profileHandle: TextView,
    ) {
        /** The header's own description, read out for the whole header. */
        var contentDescription: CharSequence?
            get() = root.contentDescription
            set(value) {
                // Writes straight through to root and caches nothing, so the getter also returns
                // whatever other code sets on root directly.
                root.contentDescription = value
            }

        /**
         * Read from the header's root view, so lookups use the resources of the context the layout
         * was inflated with.
         */
        val resources: Resources
            get() = root.resources
    }

    /** The about block (R.id.about): SDK version, and on a long press the game's versions, ESN and messaging info. */
    class About(
        val sdkVersion: TextView,
        val versionCode: TextView,
        val gameBuildVersion: TextView,
        val esn: TextView,
        val messagingOnboardingInfo: TextView,
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentMenuBinding {
            // parent only supplies layout params; attachToRoot is false, so the caller must add
            // root to a container itself.
            val root = inflater.inflate(R.layout.fragment_menu, parent, false)
            // header and about are resolved first so that their children are searched only within
            // these subtrees, and an id such as R.id.avatar is matched inside the header even if
            // the same id appears elsewhere in the menu.
            val header = root.findViewById<View>(R.id.header_component)!!
            val about = root.findViewById<View>(R.id.about)!!
            // Arguments are positional and follow the constructor's order; the five Buttons share
            // a type, so swapping two lookups still compiles but wires the wrong buttons.
            return FragmentMenuBinding(
                root,
                root.findViewById(R.id.fragment_container)!!,
                root.findViewById(R.id.close_menu_button)!!,
                root.findViewById(R.id.header_container)!!,
                HeaderComponent(
                    header,
                    header.findViewById(R.id.avatar)!!,
                    header.findViewById(R.id.profile_name)!!,
                    header.findViewById(R.id.pin_lock)!!,
                    header.findViewById(R.id.profile_handle_container)!!,
                    header.findViewById(R.id.profile_handle_icon)!!,
                    header.findViewById(R.id.profile_handle)!!,
                ),
                MenuAchievementsButtonBinding.bind(root.findViewById(R.id.achievements_button)!!),
                root.findViewById(R.id.change_game_handle_button)!!,
                root.findViewById(R.id.community_guidelines_button)!!,
                root.findViewById(R.id.account_settings_button)!!,
                root.findViewById(R.id.help_button)!!,
                root.findViewById(R.id.sign_out_button)!!,
                About(
                    about.findViewById(R.id.sdk_version)!!,
                    about.findViewById(R.id.version_code)!!,
                    about.findViewById(R.id.game_build_version)!!,
                    about.findViewById(R.id.esn)!!,
                    about.findViewById(R.id.messaging_onboarding_info)!!,
                ),
            )
        }
    }
}
