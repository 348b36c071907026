package com.netflix.mediaclient.ui.epoxy_models.api

/** A list model that can stay pinned at the top of its list while the rows below it scroll. */
interface StickyHeader {
    fun isSticky(): Boolean

    fun setSticky(isSticky: Boolean)
}
