package com.netflix.hawkins.consumer.component.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor

/**
 * ## Circular Progress Indicator
 *
 * The indicator appears in a circular fashion while the screen or part of the screen waits for content to load.
 *
 * @param modifier [Modifier]
 * @param theme [Theme]
 * @param variant [ProgressVariant]
 * @param strokeWidth [Dp]
 */

@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    variant: ProgressVariant = ProgressVariant.Brand,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
) {
    // Keyed on variant and theme, so a theme switch resolves the color again.
    val color =
        remember(variant, theme) {
            when (variant) {
                ProgressVariant.Brand -> resolveColor(ColorTokens.Progress.Brand, theme)
                ProgressVariant.Standard -> resolveColor(ColorTokens.Progress.Standard, theme)
            }
        }

    // Previews draw a fixed determinate arc instead of the animated spinner.
    if (LocalInspectionMode.current) {
        // A progress of 0.75f draws three quarters of the ring, giving previews a stable frame.
        CircularProgressIndicator(
            progress = 0.75f,
            modifier = modifier,
            color = color,
            strokeWidth = strokeWidth,
        )
    } else {
        // With no progress the indicator spins indefinitely.
        CircularProgressIndicator(
            modifier = modifier,
            color = color,
            strokeWidth = strokeWidth,
        )
    }
}
