/*
 * A notification view that inflates its generated binding directly into itself. Setting title or
 * body writes the text to the matching label and shows it, and setting null hides that label.
 */
package com.netflix.nfgsdk.internal.progression.achievements.notifier.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.netflix.nfgsdk.databinding.AchievementNotificationsBinding as AchievementNotificationBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

class AchievementNotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NotificationsView(context, attrs, defStyleAttr) {

    @JvmField
    var binding: AchievementNotificationBinding = AchievementNotificationBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            // Null only hides the label and leaves its old text in place, so the previous text
            // reappears if the view is shown without a new value.
            if (value != null) {
                binding.title.text = value
                binding.title.isVisible = true
            } else {
                binding.title.isVisible = false
            }
        }

    var body: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.body.text = value
                binding.body.isVisible = true
            } else {
                binding.body.isVisible = false
            }
        }
}
