/*
 * Binds an image URL, an optional background colour, an accessibility description and a click
 * listener onto the single image view of a recycled Epoxy row. unbind undoes the listener,
 * background and image state so that a reused holder starts clean. The holder finds its image view
 * lazily from the item view.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {
    var url: String? = null
    var backgroundColor: Int? = null
    var contentDescription: CharSequence? = null
    var onClick: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        when {
            // A null, empty or whitespace-only URL clears the image instead of loading it.
            url.isNullOrBlank() -> {
                holder.imageView.clearImage()
            }
            else -> {
                holder.imageView.showImage(url)
                holder.imageView.background = backgroundColor?.let { ColorDrawable(it) }
            }
        }
        when {
            // The click listener is attached only in this branch, so an image made clickable here
            // also has a description and is marked important for accessibility.
            contentDescription != null -> {
                holder.imageView.contentDescription = contentDescription
                holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                holder.imageView.setOnClickListener(onClick)
            }
            else -> {
                holder.imageView.contentDescription = null
                holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    override fun unbind(holder: Holder) {
        holder.imageView.setOnClickListener(null)
        holder.imageView.background = null
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_image_url_model
    }

    class Holder : KotlinEpoxyHolder() {
        val imageView: NetflixImageView by bindRequiredView(R.id.image, orItemView = true)
    }
}
