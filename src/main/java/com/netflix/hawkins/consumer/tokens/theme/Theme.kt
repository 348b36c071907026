package com.netflix.hawkins.consumer.tokens.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.composeColor

/** The same local as `tokens.compose.LocalTheme`. */
val LocalTheme: ProvidableCompositionLocal<Theme>
    get() = com.netflix.hawkins.consumer.tokens.compose.LocalTheme

@Suppress("DEPRECATION")
fun resolveColor(token: ColorToken, theme: Theme): Color = token.composeColor(theme)
