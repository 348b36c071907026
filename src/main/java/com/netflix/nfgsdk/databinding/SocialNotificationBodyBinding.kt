/*
 * Inflates the body line directly into parent, so root is parent itself, not a new view.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.nfgsdk.R

/** Binds R.layout.social_notification_body, inflated into its parent: one line of text. */
class SocialNotificationBodyBinding private constructor(
    val root: ViewGroup,
    val bodyText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SocialNotificationBodyBinding {
            inflater.inflate(R.layout.social_notification_body, parent)
            // findViewById returns the first R.id.body_text in parent's tree, so parent should not
            // already hold one.
            return SocialNotificationBodyBinding(parent, parent.findViewById<TextView>(R.id.body_text)!!)
        }
    }
}
