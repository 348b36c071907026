/*
 * Describes what a button shows: an icon, text, both, or a caller-supplied composable; these are
 * plain classes, so instances compare by identity, not content.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.runtime.Composable

import com.netflix.hawkins.consumer.icons.HawkinsIcon

internal sealed class ButtonContent {
    class Icon(val icon: HawkinsIcon) : ButtonContent()

    class Text(val text: String) : ButtonContent()

    class TextIcon(val text: String, val icon: HawkinsIcon) : ButtonContent()

    class Custom(val content: @Composable () -> Unit) : ButtonContent()
}
