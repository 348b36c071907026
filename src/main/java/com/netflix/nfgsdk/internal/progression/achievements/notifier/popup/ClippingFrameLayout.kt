package com.netflix.nfgsdk.internal.progression.achievements.notifier.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that turns off child and padding clipping when it is created, so its children can
 * draw outside its bounds and padding.
 */
class ClippingFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        clipChildren = false
        clipToPadding = false
    }
}
