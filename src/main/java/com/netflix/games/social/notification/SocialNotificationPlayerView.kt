/*
 * Popup notification view with a title, a body and an avatar image. Each part is driven by its own
 * property setter, which updates the inflated layout as soon as it is assigned.
 */
package com.netflix.games.social.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.netflix.nfgsdk.databinding.SocialNotificationPlayerBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

class SocialNotificationPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {

    /**
     * Inflated at construction with this view as parent, so every setter below can use it at once.
     */
    @JvmField
    var binding: SocialNotificationPlayerBinding = SocialNotificationPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null title hides the title with GONE instead of clearing its text.
     */
    var title: String? = null
        set(value) {
            field = value
            value?.let {
                binding.titleText.text = it
                binding.titleText.visibility = VISIBLE
            } ?: run {
                binding.titleText.visibility = GONE
            }
        }

    /**
     * Follows the same rule as title: it is visible with the text when set and GONE when null.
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

    /**
     * Only a non-null URL calls showImage. Setting null leaves any earlier image and its
     * visibility unchanged.
     */
    var avatarUrl: String? = null
        set(value) {
            field = value
            value?.let {
                binding.avatarImage.showImage(it)
            }
        }
}
