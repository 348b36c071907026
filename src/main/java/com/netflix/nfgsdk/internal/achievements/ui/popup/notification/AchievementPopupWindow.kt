/*
 * Popup window that hosts an AchievementNotificationContainer built on a clipping frame layout.
 * showAchievements shows the window over the activity first, then suspends while the container
 * animates the notification. dismiss also removes the container's children, so a later show starts
 * empty.
 */
package com.netflix.nfgsdk.internal.achievements.ui.popup.notification

import android.app.Activity
import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.nfgsdk.internal.progression.achievements.notifier.popup.ClippingFrameLayout as AchievementNotificationLayout

internal class AchievementPopupWindow (context: Context) : NetflixPopupWindow (context) {
    private val notifications = AchievementNotificationContainer(AchievementNotificationLayout(context))

    override fun updateContentView(context: Context) {
        // The content view is set only once, and the same container is reused on later updates.
        if (contentView == null) {
            contentView = notifications.container
        }
    }

    override fun dismiss() {
        super.dismiss()
        notifications.clearViews()
    }

    suspend fun showAchievements(
        activity: Activity,
        achievements: List<Achievement>,
        onClick: (List<Achievement>) -> Unit,
        onShown: (List<Achievement>) -> Unit,
    ) {
        show(activity)
        notifications.showAchievements(
            achievements = achievements,
            onClick = onClick,
            onShown = onShown,
        )
    }
}
