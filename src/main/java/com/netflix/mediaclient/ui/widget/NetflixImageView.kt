package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Build
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** The SDK's image view: shows an image from its URL, with a placeholder until it arrives. */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Shows [placeholder], then the image at [url] once loaded; a null [url] keeps the placeholder.
     * [listener] learns when the image is shown (Success) or could not be loaded (Failed); with no [url] there is
     * nothing to load and it learns Success at once.
     */
    fun showImage(url: String?, placeholder: Drawable? = null, listener: RenderCompletionListener? = null) {
        Glide.with(this).clear(this)
        setImageDrawable(placeholder)
        if (url == null) {
            listener?.onRenderEnded(RenderCompletionReason.Success)
            return
        }
        var request = Glide.with(this).load(url).placeholder(placeholder)
        if (listener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener.onRenderEnded(RenderCompletionReason.Failed)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener.onRenderEnded(RenderCompletionReason.Success)
                    return false
                }
            })
        }
        request.into(this)
    }

    /** Stops a pending load and shows no image. */
    fun clearImage() {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    }

    /** A list that recycles this view: what it showed goes, so the next row starts empty. */
    fun onViewRecycled() = clearImage()

    /** Drawables drawn over the image, in the order added (made on the first [addLayer]: the view's own init calls the hooks below). */
    private var layers: MutableList<Layer>? = null

    fun addLayer(layer: Layer) {
        (layers ?: mutableListOf<Layer>().also { layers = it }).add(layer)
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layers?.forEach { it.draw(canvas) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layers?.forEach { it.onMeasured(measuredWidth, measuredHeight) }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        layers?.forEach { it.drawableStateChanged() }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        layers?.forEach { it.drawableHotspotChanged(x, y) }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        layers?.forEach { it.jumpDrawablesToCurrentState() }
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        layers?.forEach { it.setLayoutDirection(layoutDirection) }
    }

    override fun verifyDrawable(dr: Drawable): Boolean = super.verifyDrawable(dr) || layers?.any { it.verifyDrawable(dr) } == true

    /** Something drawn over the image, following the view's size, state and layout direction. */
    interface Layer {
        fun draw(canvas: Canvas)

        fun onMeasured(measuredWidth: Int, measuredHeight: Int)

        fun drawableStateChanged()

        fun drawableHotspotChanged(x: Float, y: Float)

        fun jumpDrawablesToCurrentState()

        fun getLayoutDirection(): Int

        fun setLayoutDirection(value: Int)

        fun verifyDrawable(who: Drawable): Boolean
    }

    companion object {
        /** Drawables follow a layout direction from API 23 on. */
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}

/** A drawable's tint as layers set it (Drawable has setters only; a tint cannot be read back, so it reads null). */
internal var Drawable.tintList: ColorStateList?
    get() = null
    set(value) = setTintList(value)

internal var Drawable.tintMode: PorterDuff.Mode?
    get() = null
    set(value) = setTintMode(value)
