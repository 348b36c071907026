package com.netflix.hawkins.consumer.tokens.color

import android.graphics.Color
import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.MetricMode

/**
 * A colour token: one ARGB value for each [MetricMode]. Every token set of the design system
 * (semantic, definitions, model, ...) implements it, so they all resolve through `composeColor`.
 */
interface ColorToken {
    val dark: Long
    val light: Long

    fun modeValues(): Map<MetricMode, Color> =
        mapOf(MetricMode.Dark to Color.valueOf(dark.toInt()), MetricMode.Light to Color.valueOf(light.toInt()))
}

/** The colour of [token] in the current theme. */
@Composable
fun resolveColor(token: ColorToken): androidx.compose.ui.graphics.Color = token.toColor(LocalTheme.current)
