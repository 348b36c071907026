package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.netflix.mediaclient.LogTag

/**
 * Layer for drawing a single drawable within a [NetflixImageView].
 */
class DrawableLayer(
    view: View,
    insidePadding: Boolean = true,
) : NetflixImageView.Layer {
    /**
     * View containing this layer.
     */
    private val view: View

    /**
     * Flag if the drawable is to be drawn within the inside padding of the view.
     */
    private var insidePadding: Boolean

    /**
     * Reference to the drawable to be drawn.
     */
    var drawable: Drawable? = null
        set(value) {
            if (field == value) {
                return
            }
            // Detach the old drawable so it stops invalidating or scheduling against this view.
            field?.run {
                callback = null
                view.unscheduleDrawable(this)
            }
            field = value
            // Tint set before the drawable arrives is applied to the new one here.
            field?.tintList = tintList
            field?.tintMode = tintMode
            field?.callback = view
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                field?.layoutDirection = view.layoutDirection
            }
            // Sync the new drawable with the view's current state; its intrinsic size may differ,
            // so bounds are recomputed on the next draw.
            drawableStateChanged()
            dirty = true
            view.requestLayout()
        }

    /**
     * Tint color list to be applied to the drawable.
     */
    var tintList: ColorStateList? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            drawable?.tintList = value
        }

    /**
     * Blending mode to apply to the drawable.
     */
    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(value) {
            if (field === value) {
                return
            }
            field = value
            drawable?.tintMode = value
        }

    /**
     * The dirty flag indicated if the bounds of the drawable need
     * to be recalculated.
     */
    private var dirty: Boolean = true

    /**
     * Rect of the content area (view rect minus padding).
     */
    private val contentRect: Rect = Rect()

    /**
     * Bounds rect to apply to the drawable.
     */
    private val boundsRect: Rect = Rect()

    /**
     * Gravity to apply to the drawable.
     */
    var gravity: Int = Gravity.FILL
        set(value) {
            if (field == value) {
                return
            }
            var newGravity = value
            // Default to start/top when no horizontal or vertical gravity is given.
            if (newGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
                newGravity = newGravity or Gravity.START
            }
            if (newGravity and Gravity.VERTICAL_GRAVITY_MASK == 0) {
                newGravity = newGravity or Gravity.TOP
            }
            field = newGravity
            // Without a drawable, gravity has no effect on layout.
            if (drawable != null) {
                view.requestLayout()
            }
        }

    /**
     * Layout direction to apply to the drawable.
     */
    private var layoutDirection: Int

    init {
        this.view = view
        this.insidePadding = insidePadding
        layoutDirection = view.layoutDirection
    }

    override fun draw(canvas: Canvas) {
        drawable?.run {
            // Bounds are computed lazily, once after each measure or drawable change, not on every
            // frame.
            if (dirty) {
                dirty = false

                if (!insidePadding) {
                    contentRect.set(0, 0, view.width, view.height)
                } else {
                    contentRect.set(
                        view.paddingLeft, view.paddingTop,
                        view.width - view.paddingRight, view.height - view.paddingBottom
                    )
                }
                // Places the intrinsic size inside contentRect; START and END resolve with the
                // view's layout direction. With FILL the bounds equal contentRect.
                Gravity.apply(
                    gravity,
                    intrinsicWidth, intrinsicHeight, contentRect, boundsRect,
                    view.layoutDirection
                )
                bounds = boundsRect
            }
            draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        drawable?.run {
            // Only stateful drawables receive the view's state.
            if (isStateful) {
                state = view.drawableState
            }
        }
    }

    override fun getLayoutDirection(): Int {
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            // The stored direction is reported only while a drawable exists and the flag is on;
            // otherwise the view's direction is used.
            drawable?.run {
                return layoutDirection
            }
        }
        return view.layoutDirection
    }

    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        // The view size may have changed, so bounds must be recalculated.
        dirty = true
    }

    override fun setLayoutDirection(value: Int) {
        layoutDirection = value
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            drawable?.layoutDirection = value
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets the view accept invalidation and scheduling callbacks only from the current
        // drawable.
        return who === drawable
    }

    companion object : LogTag("DrawableLayer")
}
