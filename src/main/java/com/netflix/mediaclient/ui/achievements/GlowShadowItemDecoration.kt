/*
 * Paints a translucent rounded rectangle behind each visible child of a RecyclerView. The
 * rectangle is grown by the glow radius on every side, and it follows the child's translation and
 * fade. One paint and one rectangle are reused for every child on every frame, so drawing
 * allocates nothing.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R

/** Draws a soft glow around each card of an achievements list, behind the cards. */
class GlowShadowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val radius = context.resources.getDimension(R.dimen.achievement_card_glow_radius)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.achievement_card_glow) }
    private val rect = RectF()

    /**
     * ItemDecoration.onDraw runs before the item views are drawn, which is what puts the glow
     * under the cards rather than over them.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            rect.set(child.left - radius, child.top - radius, child.right + radius, child.bottom + radius)
            rect.offset(child.translationX, child.translationY)
            // This replaces the glow color's own alpha with half of the child's opacity. A child
            // at alpha 1 gives 127, and one at 0.4 gives 51.
            paint.alpha = (child.alpha * 255 * 0.5f).toInt()
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
