/*
 * Inflates the player row into parent, so root is parent itself, and then finds the avatar, title
 * and body by searching parent's whole tree.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/** Binds R.layout.social_notification_player, inflated into its parent: a player's avatar, a title and a body. */
class SocialNotificationPlayerBinding private constructor(
    val root: ViewGroup,
    val avatarImage: NetflixImageView,
    val titleText: TextView,
    val bodyText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SocialNotificationPlayerBinding {
            inflater.inflate(R.layout.social_notification_player, parent)
            // Each lookup returns the first match in parent, so a parent that already holds
            // R.id.body_text (as SocialNotificationBodyBinding's layout does) would give that view
            // instead.
            return SocialNotificationPlayerBinding(parent, parent.findViewById<NetflixImageView>(R.id.avatar_image)!!,
                parent.findViewById<TextView>(R.id.title_text)!!, parent.findViewById<TextView>(R.id.body_text)!!)
        }
    }
}
