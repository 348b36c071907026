/*
 * Spacer row that uses an anonymous holder with no child lookups. It applies visibility, an
 * optional fixed width and height, a measuring tag and a click listener directly to the item view.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    var width: Int? = null
    var height: Int? = null
    var optInMeasuring: Boolean = false
    var clickListener: View.OnClickListener? = null
    var visibility: Int = View.VISIBLE

    override fun getDefaultLayout() = R.layout.epoxy_basic_view

    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = object : KotlinEpoxyHolder() {}

    override fun bind(holder: KotlinEpoxyHolder) {
        holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)
        holder.itemView.visibility = visibility
        // A null width or height keeps the layout's own value; requestLayout then applies any
        // change.
        width?.let { holder.itemView.layoutParams.width = it }
        height?.let { holder.itemView.layoutParams.height = it }
        holder.itemView.requestLayout()
        holder.itemView.setOnClickListener(clickListener)
    }
}
