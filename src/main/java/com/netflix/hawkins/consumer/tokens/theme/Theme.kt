/*
 * Exposes the theme local and a colour and a text-style resolver under the theme package. Each
 * passes straight through to composeColor or to the tokens.compose functions.
 */
package com.netflix.hawkins.consumer.tokens.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.composeColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

/** The same local as `tokens.compose.LocalTheme`. */
val LocalTheme: ProvidableCompositionLocal<Theme>
    get() = com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/**
 * Same body as tokens.compose.resolveColor, so both give equal colours for one token and theme.
 */
@Suppress("DEPRECATION")
fun resolveColor(token: ColorToken, theme: Theme): Color = token.composeColor(theme)

/**
 * Unwraps the Tokens.Typography style for textStyleOf, so it must run in composition.
 */
@Composable
fun resolveTextStyle(token: Tokens.Typography): TextStyle = textStyleOf(token.style)
