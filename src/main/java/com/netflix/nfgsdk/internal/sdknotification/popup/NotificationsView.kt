package com.netflix.nfgsdk.internal.sdknotification.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of the SDK's notification views: a frame that slides in from, and out to, a vertical offset. */
open class NotificationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Slides from [offsetY] above its place into it over [duration] ms, then calls [onEnd]. */
    fun animationIn(duration: Long, offsetY: Int, onEnd: () -> Unit) {
        translationY = offsetY.toFloat()
        animate().translationY(0f).setDuration(duration).withEndAction(onEnd).start()
    }

    /** Slides from its place to [offsetY] over [duration] ms, then calls [onEnd]. */
    fun animationOut(duration: Long, offsetY: Int, onEnd: () -> Unit) {
        animate().translationY(offsetY.toFloat()).setDuration(duration).withEndAction(onEnd).start()
    }
}
