package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

/**
 * Provides functionality to resize based on a desired aspect ratio.
 */
object AspectRatioMeasure {
    /**
     * Carries packed View.MeasureSpec values in and out; updateMeasureSpec rewrites at most one of
     * them in place.
     */
    class Spec {
        var width = 0
        var height = 0
    }

    /**
     * Example: width spec size 400, no padding, ratio 1.6, wrap-content height gives height 250,
     * then clamped by resolveSize against the incoming height spec.
     */
    fun updateMeasureSpec(
        spec: Spec,
        aspectRatio: Float?,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int
    ) {
        if (aspectRatio === null || aspectRatio <= 0 || layoutParams === null)
        // Can't calculate an aspect ratio with null or non-positive arguments...
            return
        val layoutHeight: Int = layoutParams.height
        // A zero height counts as dependent too, like wrap content.
        if (layoutHeight == 0 || layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The height is dependant on the width, so set the height accordingly.
            val height: Float = (View.MeasureSpec.getSize(spec.width) - widthPadding) / aspectRatio + heightPadding
            spec.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(height.toInt(), spec.height), View.MeasureSpec.EXACTLY)
            return
        }
        val layoutWidth: Int = layoutParams.width
        if (layoutWidth == 0 || layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The height is fixed and the width depends on it, so set the width accordingly.
            val width: Float = (View.MeasureSpec.getSize(spec.height) - heightPadding) * aspectRatio + widthPadding
            spec.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize(width.toInt(), spec.width), View.MeasureSpec.EXACTLY)
        }
        // Otherwise both dimensions are fixed and nothing is adjusted.
    }
}
