/*
 * Popup notification view that inflates its body layout into itself and shows or hides one body
 * text line depending on whether a body string is set.
 */
package com.netflix.games.social.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.netflix.nfgsdk.databinding.SocialNotificationBodyBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

class SocialNotificationBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {

    /**
     * Inflated at construction with this view as parent, so the body setter can use it at once.
     */
    @JvmField
    var binding: SocialNotificationBodyBinding = SocialNotificationBodyBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A non-null value sets the text and makes it VISIBLE. A null value sets GONE, which keeps the
     * old text but takes the line out of the layout.
     */
    var body: String? = null
        set(value) {
            field = value
            value?.let {
                binding.bodyText.text = it
                binding.bodyText.visibility = VISIBLE
            } ?: run {
                binding.bodyText.visibility = GONE
            }
        }
}
