package com.netflix.mediaclient.ui.game.menubutton.popupwindow

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.GameMenuButtonLeftAlignedLayoutBinding
import com.netflix.nfgsdk.databinding.GameMenuButtonRightAlignedLayoutBinding

/**
 * The game menu button over a game's activity: the current profile's icon and, the first time the
 * button shows in a game session, a welcome message with the profile's name beside it, for
 * [WELCOME_MESSAGE_MILLIS]. [reset] starts a new session. The button leans to the side of its
 * [Location]; [GameMenuButtonPopupWindowTopAligned] and [GameMenuButtonPopupWindowBottomAligned]
 * put it at the top or bottom of the screen. [logPopupWindowTime] runs each time it shows,
 * [logPopupWindowClick] at each tap.
 */
abstract class GameMenuButtonPopupWindow(
    activity: Activity,
    private val logPopupWindowTime: () -> Unit,
    private val logPopupWindowClick: () -> Unit,
) : PopupWindow(FrameLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /** [Gravity.TOP] or [Gravity.BOTTOM]. */
    protected abstract val verticalGravity: Int

    private val handler = Handler(Looper.getMainLooper())
    private var messageHeader: TextView? = null
    private val hideMessage = Runnable { messageHeader?.visibility = View.GONE }

    fun show(userAgent: UserAgent?, activity: Activity, location: Location, animate: Boolean) {
        val container = contentView as FrameLayout
        container.removeAllViews()
        handler.removeCallbacks(hideMessage)
        val inflater = LayoutInflater.from(activity)
        val leftAligned = location == Location.BottomLeft
        val (header: TextView, icon: ImageView) = if (leftAligned) {
            GameMenuButtonLeftAlignedLayoutBinding.inflate(inflater, container).let { it.messageHeader to it.profileIconImageView }
        } else {
            GameMenuButtonRightAlignedLayoutBinding.inflate(inflater, container).let { it.messageHeader to it.profileIconImageView }
        }
        messageHeader = header
        val profile = userAgent?.getCurrentProfile()
        icon.setImageResource(R.drawable.super_gal)
        profile?.avatarUrl?.let { Glide.with(activity).load(it).placeholder(R.drawable.super_gal).into(icon) }
        if (profile != null && !welcomeMessageShown) {
            welcomeMessageShown = true
            header.text = activity.getString(R.string.game_menu_button_welcome, profile.profileName.orEmpty())
            header.visibility = View.VISIBLE
            handler.postDelayed(hideMessage, WELCOME_MESSAGE_MILLIS)
        }
        container.setOnClickListener { logPopupWindowClick() }
        animationStyle = if (animate) android.R.style.Animation_Dialog else 0
        if (!isShowing) {
            val side = if (leftAligned) Gravity.START else Gravity.END
            showAtLocation(activity.window.decorView, verticalGravity or side, 0, 0)
        }
        logPopupWindowTime()
    }

    /** True while the welcome message shows. */
    fun isHeaderTextShowing(): Boolean = isShowing && messageHeader?.visibility == View.VISIBLE

    override fun dismiss() {
        handler.removeCallbacks(hideMessage)
        messageHeader?.visibility = View.GONE
        super.dismiss()
    }

    companion object {
        /** How long the welcome message shows. */
        const val WELCOME_MESSAGE_MILLIS = 3000L

        @Volatile
        private var welcomeMessageShown = false

        /** Starts a new game session: the next button to show greets the profile again. */
        @JvmStatic
        fun reset() {
            welcomeMessageShown = false
        }
    }
}

/** The game menu button at the top of the screen. */
class GameMenuButtonPopupWindowTopAligned(
    activity: Activity,
    logPopupWindowTime: () -> Unit,
    logPopupWindowClick: () -> Unit,
) : GameMenuButtonPopupWindow(activity, logPopupWindowTime, logPopupWindowClick) {
    override val verticalGravity = Gravity.TOP
}

/** The game menu button at the bottom of the screen. */
class GameMenuButtonPopupWindowBottomAligned(
    activity: Activity,
    logPopupWindowTime: () -> Unit,
    logPopupWindowClick: () -> Unit,
) : GameMenuButtonPopupWindow(activity, logPopupWindowTime, logPopupWindowClick) {
    override val verticalGravity = Gravity.BOTTOM
}
