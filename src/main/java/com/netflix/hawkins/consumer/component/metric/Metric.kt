/*
 * Represents a metric either by name alone or as a group type with an immutable list of labeled
 * items, each item holding a callback.
 */
package com.netflix.hawkins.consumer.component.metric

import com.netflix.hawkins.consumer.component.group.GroupType

import kotlinx.collections.immutable.ImmutableList

sealed class Metric {
    data class Named(val name: String) : Metric() {
        override fun toString() = "putMetric(CompositeMetrics=$name)"
    }

    data class Group(val metric: GroupType, val items: ImmutableList<Item>) : Metric() {
        /**
         * Equality includes the action lambda, so two items with the same label but different
         * lambda instances are not equal.
         */
        data class Item(val label: String, val action: () -> Unit) {
            override fun toString() = "CompositeMetrics(diff=$label, set=$action)"
        }

        override fun toString() =
            "diff(diff=" +
                "$metric, " +
                "CompositeMetrics=" +
                "$items)"
    }

    /**
     * Fallback for subclasses without their own toString; both subclasses here override it.
     */
    override fun toString() = this::class.java.simpleName
}
