/*
 * Holds an id, an app view, a text and an optional detail together with the list of
 * SocialNotificationData they go with.
 */
package com.netflix.games.social.notification

import com.netflix.cl.model.AppView

internal data class SocialNotificationBatch(
    val id: Int,
    val appView: AppView,
    val detail: String?,
    val text: String,
    val notifications: List<SocialNotificationData>
) {
    /**
     * Prints every field in declaration order, each under its own fixed label.
     */
    override fun toString(): String =
        "diff(diff=$id, putMetric=$appView, CompositeMetrics=$detail, getMetric=$text, set=$notifications)"
}
