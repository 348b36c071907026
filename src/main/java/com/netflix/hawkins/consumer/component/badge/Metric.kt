/*
 * Models a badge metric as either an icon or an integer count; the sealed base limits a when over
 * it to these two cases.
 */
package com.netflix.hawkins.consumer.component.badge

import com.netflix.hawkins.consumer.icons.HawkinsIcon

sealed class Metric {
    data class Icon(val icon: HawkinsIcon) : Metric() {
        override fun toString() = "set(putMetric=$icon)"
    }

    data class Count(val count: Int) : Metric() {
        override fun toString() = "putMetric(diff=$count)"
    }
}
