package com.netflix.ui.theme

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.Theme

/** The SDK screens' theme: the hawkins dark theme, provided to [content] and handed to it. */
@Composable
fun AppTheme(content: @Composable (Theme) -> Unit) {
    ColorTokens.ProvideTheme(Theme.Dark) { content(Theme.Dark) }
}
