/*
 * Defines the two fixed badge icon presets, each bundling layout numbers with the matching icon
 * size, stroke width and metric token, so callers pick one entry instead of combining these values
 * themselves.
 */
package com.netflix.hawkins.consumer.component.badge

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.tokens.IconTokens

/**
 * size, padding and spacing are plain Ints with no unit, unlike strokeWidth, which is already a
 * Dp.
 */
internal enum class IconSpec(
    val size: Int,
    val padding: Int,
    val spacing: Int,
    val iconSize: HawkinsIconSize,
    val strokeWidth: Dp,
    val token: IconTokens.Metric
) {
    Small(
        size = 32,
        padding = 5,
        spacing = 12,
        iconSize = HawkinsIconSize.Small,
        strokeWidth = 21.dp,
        token = IconTokens.Metric.Small
    ),

    Standard(
        size = 40,
        padding = 8,
        spacing = 16,
        iconSize = HawkinsIconSize.Standard,
        strokeWidth = 24.dp,
        token = IconTokens.Metric.Standard
    )
}
