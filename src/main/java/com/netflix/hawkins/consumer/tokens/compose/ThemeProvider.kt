/*
 * Exposes the current Theme and Appearance as static composition locals, and both default to Dark
 * outside any provider. ProvideTheme converts a Theme to its Appearance, and MetricProvider
 * converts it back. Both values are then provided, so readers of either local see matching values.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import com.netflix.hawkins.consumer.tokens.Appearance
import com.netflix.hawkins.consumer.tokens.Theme

/**
 * Because this local is static, changing the provided value recomposes the whole provided content
 * rather than only its readers.
 */
val LocalTheme: ProvidableCompositionLocal<Theme> = staticCompositionLocalOf { Theme.Dark }

val LocalMetric: ProvidableCompositionLocal<Appearance> = staticCompositionLocalOf { Appearance.Dark }

@Composable
private fun MetricProvider(
    metric: Appearance = Appearance.Dark,
    content: @Composable () -> Unit,
) {
    val theme =
        when (metric) {
            Appearance.Dark -> Theme.Dark
            Appearance.Light -> Theme.Light
        }

    CompositionLocalProvider(LocalTheme provides theme) {
        CompositionLocalProvider(LocalMetric provides metric) {
            content()
        }
    }
}

/**
 * Backward-compatible wrapper for older theme-only callers.
 *
 * Use `ProvideAppearance` for new code.
 */
@Deprecated(
    message = "Use ProvideAppearance instead",
    replaceWith = ReplaceWith("ProvideAppearance"),
)
@Composable
fun ProvideTheme(
    theme: Theme = Theme.Dark,
    content: @Composable () -> Unit,
) {
    // Dark and Light map one-to-one to Appearance values, so the round trip through MetricProvider
    // yields the same theme.
    val metric =
        when (theme) {
            Theme.Dark -> Appearance.Dark
            Theme.Light -> Appearance.Light
        }
    MetricProvider(metric, content)
}
