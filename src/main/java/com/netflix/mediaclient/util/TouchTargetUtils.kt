package com.netflix.mediaclient.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Touch targets of small controls. */
object TouchTargetUtils {
    /**
     * Makes [child]'s touch area at least [minimumSizePx] wide and high, centred on it, by a touch delegate on
     * [parent] (the view that holds it), once both are laid out.
     */
    fun ensureMinimumTouchTarget(parent: View, child: View, minimumSizePx: Int) {
        parent.post {
            val area = Rect()
            child.getHitRect(area)
            val extraWidth = (minimumSizePx - area.width()).coerceAtLeast(0)
            val extraHeight = (minimumSizePx - area.height()).coerceAtLeast(0)
            area.inset(-extraWidth / 2, -extraHeight / 2)
            parent.touchDelegate = TouchDelegate(area, child)
        }
    }
}
