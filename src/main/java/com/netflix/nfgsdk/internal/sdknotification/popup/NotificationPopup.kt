package com.netflix.nfgsdk.internal.sdknotification.popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/**
 * A window over the game's activity that shows one notification at the top of the screen, below
 * the game menu button when that button stands in the upper half.
 */
class NotificationPopup(private val context: Context, private val infoProvider: GameMenuButtonInfoProvider) {
    private var window: PopupWindow? = null

    /** Shows [contentView] over [activity]; [onClick] runs once, on the first tap on the popup. */
    fun show(activity: Activity, contentView: View, onClick: () -> Unit) {
        dismiss()
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        val container = FrameLayout(context).apply { addView(contentView) }
        var clicked = false
        val popup = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.animationStyle = android.R.style.Animation_Dialog
        // Sees each touch before the content does and lets it through to the content's own listener.
        popup.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_UP && !clicked) {
                clicked = true
                onClick()
            }
            false
        }
        val anchor = activity.window.decorView
        val button = infoProvider.getRectOnScreen(activity)
        val offsetY = if (!button.isEmpty && button.centerY() < anchor.height / 2) button.bottom else 0
        popup.showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offsetY)
        window = popup
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }

    /** How long the popup takes to leave the screen once dismissed: the platform's medium animation time. */
    fun dismissDelayMillis(): Long = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
}
