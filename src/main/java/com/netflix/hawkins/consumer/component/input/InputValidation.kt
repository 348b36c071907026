package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.netflix.hawkins.components.textfield.Defaults
import com.netflix.hawkins.consumer.tokens.Appearance
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalMetric
import com.netflix.hawkins.design.input.InputColors

/** The validation state of an input and the message shown under it. */
sealed class InputValidation(val message: String) {
    class Neutral(message: String) : InputValidation(message)

    class Error(message: String) : InputValidation(message)

    /** The icon shown before the message: an alert for an error, none for a neutral message. */
    @Composable
    fun ValidationIcon(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: MutableInteractionSource,
        colors: InputColors,
        modifier: Modifier = Modifier,
    ) {
        if (this is Error) InputIcon.Alert(message).Render(enabled, isError, interactionSource, colors, modifier)
    }
}

/**
 * The text field colours in [theme]. The error colours apply while the field is in error, which the
 * caller derives from [validation].
 */
@Composable
fun inputColors(theme: Theme, validation: InputValidation): InputColors {
    lateinit var colors: InputColors
    val appearance = if (theme == Theme.Light) Appearance.Light else Appearance.Dark
    CompositionLocalProvider(LocalMetric provides appearance) { colors = Defaults.colors() }
    return colors
}

/** "count/max" under a field with a [maxLength], none without one. */
fun characterCounter(value: String, maxLength: Int?): String? = maxLength?.let { "${value.length}/$it" }
