package com.netflix.hawkins.consumer.tokens

import androidx.compose.runtime.ProvidableCompositionLocal
import com.netflix.hawkins.consumer.tokens.compose.LocalMetric

/** The colour theme that the Hawkins tokens resolve against. */
enum class Theme {
    Dark,
    Light,
}

/** The appearance read through `LocalMetric` is the per-mode key of the colour tokens. */
typealias Appearance = MetricMode

/** The appearance provided to the composition, read by `composeColor()`. */
val LocalMetricMode: ProvidableCompositionLocal<MetricMode>
    get() = LocalMetric
