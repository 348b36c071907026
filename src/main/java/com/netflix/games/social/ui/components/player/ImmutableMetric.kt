/*
 * Holds a metric with an optional count, an enabled flag that defaults to true, and an immutable
 * list of social list items.
 */
package com.netflix.games.social.ui.components.player

import com.netflix.games.social.ui.models.Metric
import com.netflix.games.social.ui.models.SocialListItem
import kotlinx.collections.immutable.ImmutableList

data class ImmutableMetric(
        val metric: Metric,
        val count: Int? = null,
        val enabled: Boolean = true,
        val items: ImmutableList<SocialListItem>,
) {
    /**
     * Prints all four properties in declaration order, each under its own label.
     */
    override fun toString(): String =
        "diff(diff=$metric, putMetric=$count, getMetric=$enabled, CompositeMetrics=$items)"
}
