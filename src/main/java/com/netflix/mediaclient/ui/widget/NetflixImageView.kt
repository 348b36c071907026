package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** The SDK's image view: shows an image from its URL, with a placeholder until it arrives. */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /** Shows [placeholder], then the image at [url] once loaded; a null [url] keeps the placeholder. */
    fun showImage(url: String?, placeholder: Drawable? = null) {
        setImageDrawable(placeholder)
        if (url != null) Glide.with(this).load(url).placeholder(placeholder).into(this)
    }
}
