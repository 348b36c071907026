package com.netflix.mediaclient.ui.widget

import android.content.Context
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
}
