package com.netflix.hawkins.consumer.tokens.color

import android.graphics.Color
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
