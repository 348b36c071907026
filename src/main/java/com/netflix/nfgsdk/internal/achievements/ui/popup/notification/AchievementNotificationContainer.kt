/*
 * Shows one notification for a batch of achievements inside a container, slides it in, holds it
 * for 2400 ms, then slides it out, suspending the caller until the exit animation ends.
 * showAchievements builds and adds the view, reports it through onShown, then awaits
 * animateNotification. Cancelling the coroutine cancels any running view animation. The view stays
 * attached after sliding out until clearViews removes all children.
 */
package com.netflix.nfgsdk.internal.achievements.ui.popup.notification

import android.view.View
import android.view.ViewGroup
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.progression.achievements.notifier.popup.AchievementNotificationView
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AchievementNotificationContainer(val container: ViewGroup) {
    /**
     * Reads the container's top edge in screen pixels; for example, a top of 80 and a height of
     * 120 give an entry offset of -200.
     */
    private fun screenY(): Int {
        val offsetYInWindow = IntArray(2)
        container.getLocationOnScreen(offsetYInWindow)
        return offsetYInWindow[1]
    }

    fun clearViews() {
        container.removeAllViews()
    }

    suspend fun showAchievements(
        achievements: List<Achievement>,
        onClick: (achievements: List<Achievement>) -> Unit,
        onShown: (achievements: List<Achievement>) -> Unit,
    ) {
        // An empty list adds no view, animates nothing and never calls onShown.
        if (achievements.isEmpty()) {
            return
        }

        val context = container.context
        val notification = AchievementNotificationView(context)
        // One achievement shows its own name plus a title; a batch shows only a generic body and
        // no title.
        if (achievements.size == 1) {
            notification.body = achievements[0].displayName()
            notification.title = container.resources.getString(R.string.achievement_notification_single_title)
        } else {
            notification.body = container.resources.getString(R.string.achievement_notification_batched_title)
        }
        notification.setOnClickListener {
            // Clearing the listener first means repeated taps report the batch only once.
            notification.setOnClickListener(null)
            onClick(achievements)
        }
        container.addView(notification)
        // onShown receives a copy, so it sees a list separate from the caller's.
        onShown(ArrayList(achievements))
        animateNotification(notification)
    }

    private suspend fun animateNotification(view: NotificationsView) {
        val endY = suspendCancellableCoroutine<Int> { cont ->
            cont.invokeOnCancellation { view.animate().cancel() }
            // Screen position and height are only valid after layout, so an unlaid view waits for
            // its first layout pass before animating.
            if (view.isLaidOut && !view.isLayoutRequested) {
                // Slide in from just above the container's top edge on screen
                val startY = -(screenY() + container.height)
                view.animationIn(
                    duration = 300L,
                    offsetY = startY,
                ) { cont.resume(startY) }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed at once so the entry animation starts only once and cont is
                        // resumed only once.
                        view.removeOnLayoutChangeListener(this)
                        val startY = -(screenY() + container.height)
                        view.animationIn(
                            duration = 300L,
                            offsetY = startY,
                        ) { cont.resume(startY) }
                    }
                })
            }
        }
        // The entry offset is kept as endY, so the exit slides the view back the way it came.
        delay(2400)

        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { view.animate().cancel() }
            // Taps are disabled during the exit so a fading notification cannot be clicked.
            view.setOnClickListener(null)
            view.animationOut(
                duration = 300L,
                offsetY = endY,
            ) { cont.resume(Unit) }
        }
    }

    companion object
}
