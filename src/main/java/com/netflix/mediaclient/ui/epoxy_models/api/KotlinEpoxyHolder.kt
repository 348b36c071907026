/*
 * Epoxy holder base that stores the inflated row view and then calls the onViewBound hook for
 * subclasses.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View

    final override fun bindView(itemView: View) {
        this.itemView = itemView
        onViewBound(itemView)
    }

    open fun onViewBound(itemView: View) {}
}
