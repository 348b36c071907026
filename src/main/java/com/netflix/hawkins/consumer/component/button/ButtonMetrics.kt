/*
 * Holds the resolved Dp measurements for one button in a single value; as a data class it gets
 * structural equality and copy, so a variant can change a single field.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.ui.unit.Dp

internal data class ButtonMetrics(
    val size: Dp,
    val padding: Dp,
    val spacing: Dp,
    val iconSize: Dp,
    val radius: Dp,
    val strokeWidth: Dp,
    val elevation: Dp,
    val borderWidth: Dp,
    val gap: Dp
) {
    override fun toString() =
        "CompositeMetrics(set=$size, putMetric=$padding, CompositeMetrics=$spacing, getMetric=$iconSize, " +
            "diff=$radius, setIsValid=$strokeWidth, getMetrics=$elevation, isValid=$borderWidth, equals=$gap)"
}
