/*
 * Gives callers their own entry points to colour and text style. Every colour function here ends
 * in one resolveColor, whether the theme is passed in or read from LocalTheme. The text functions
 * hand a Typography.Style on for conversion.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.netflix.hawkins.consumer.tokens.Metric
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.composeColor
import com.netflix.hawkins.consumer.tokens.model.TypographyToken

// The callers' names for colour and type resolution; all resolve through composeColor and
// textStyleFor.

/** The same local as [LocalTheme]. */
val LocalHawkinsTheme: ProvidableCompositionLocal<Theme>
    get() = LocalTheme

/**
 * This is the only place the colour functions below reach composeColor, so changing it changes
 * them all.
 */
@Suppress("DEPRECATION")
fun resolveColor(token: ColorToken, theme: Theme): Color = token.composeColor(theme)

/**
 * Takes the theme as an argument, so unlike the overload below it can run outside composition.
 */
fun ColorToken.toColor(theme: Theme): Color = resolveColor(this, theme)

/** [toColor] in the current theme. */
@androidx.compose.runtime.Composable
fun ColorToken.toColor(): Color = resolveColor(this, LocalTheme.current)

fun ColorToken.color(theme: Theme): Color = resolveColor(this, theme)

fun colorOf(token: ColorToken, theme: Theme): Color = resolveColor(token, theme)

/**
 * Both textStyleOf overloads reach metricTextStyle; this one first takes the token's style.
 */
@Composable
fun textStyleOf(token: Typography.Token): TextStyle = metricTextStyle(token.style)

@Composable
fun textStyleOf(style: Typography.Style): TextStyle = metricTextStyle(style)

/** [style] over the ambient text style. */
@Composable
fun currentTextStyle(style: Typography.Style): TextStyle = LocalTextStyle.current.merge(style.textStyleFor())

/**
 * Can be called outside composition, unlike textStyleOf above.
 */
fun TypographyToken.toTextStyle(): TextStyle = style.textStyleFor()

fun Metric.TypographyToken.toTextStyle(): TextStyle = style.textStyleFor()
