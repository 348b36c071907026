/*
 * Holds a nested Glide target that sets each loaded drawable as the background of the view it
 * wraps.
 */
package com.netflix.mediaclient.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class StatefulSystemMetricsCollector {
    /**
     * Glide target that applies the loaded drawable as the background of [diff].
     */
    class CompositeMetrics(
        @JvmField val diff: View,
    ) : CustomTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            set(resource, transition)
        }

        /**
         * Clearing the load ignores the placeholder and leaves the view's current background in
         * place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        /**
         * The transition is ignored, so the drawable is applied at once without animation.
         */
        fun set(resource: Drawable, transition: Transition<in Drawable>?) {
            diff.background = resource
        }

        companion object {
            const val set = 8
        }
    }
}
