/*
 * Turns a field's raw slots into tinted ones and hands them to InputTextFieldLayout for placement.
 * The layout also gets the label animation progress and the ambient input dimensions and size.
 * State comes from focus on the interaction source and from the visible text. Each slot reads its
 * colour from FieldColors inside composition, so colours follow changes to enabled, error and
 * interaction.
 */
package com.netflix.hawkins.field.core

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import com.netflix.hawkins.compose.textfield.InputTextFieldLayout
import com.netflix.hawkins.field.decoration.LocalInputDimensions
import com.netflix.hawkins.field.decoration.LocalInputSize

/**
 * Decorates the inner text field of a [type] field: the label moves from the text line to the top
 * while the field is focused or holds text, the placeholder shows only while the field is empty
 * (and the label has moved up), and each slot takes its colour from [colors] for the field's state.
 */
@Suppress("LongParameterList")
@Composable
fun DecorationLayout(
    type: FieldType,
    value: String,
    innerTextField: @Composable () -> Unit,
    visualTransformation: VisualTransformation,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)?,
    supporting: @Composable (() -> Unit)?,
    singleLine: Boolean,
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    contentPadding: PaddingValues,
    colors: FieldColors,
    container: @Composable () -> Unit,
) {
    // Emptiness is judged on the transformed text. For example, a transformation that adds a
    // prefix to an empty value makes the label rise at once.
    val text = visualTransformation.filter(AnnotatedString(value)).text.text
    val focused by interactionSource.collectIsFocusedAsState()
    // Animates toward 1 when focused or holding text and toward 0 otherwise; the same progress
    // drives the layout.
    val progress by animateFloatAsState(if (focused || text.isNotEmpty()) 1f else 0f, label = "$type label")
    // With a label, the placeholder waits until progress reaches exactly 1, so it does not overlap
    // the moving label. With no label, it shows whenever the text is empty.
    val showPlaceholder = text.isEmpty() && (label == null || progress == 1f)

    // Wraps a slot so its colour lambda is read inside composition and provided as
    // LocalContentColor; a null slot stays null.
    fun tinted(color: @Composable () -> Color, content: (@Composable () -> Unit)?): (@Composable () -> Unit)? =
        content?.let { { CompositionLocalProvider(LocalContentColor provides color()) { it() } } }

    // The placeholder is the only slot given a Modifier, applied to a Box around the tinted hint.
    // The !! holds because tinted returns null only for a null slot.
    InputTextFieldLayout(
        textField = innerTextField,
        label = tinted({ colors.labelColor(enabled, isError, interactionSource).value }, label),
        placeholder = placeholder.takeIf { showPlaceholder }?.let { hint ->
            { modifier: Modifier ->
                Box(modifier) { tinted({ colors.hintColor(enabled, isError, interactionSource).value }, hint)!!() }
            }
        },
        leading = tinted({ colors.iconColor(enabled, isError, interactionSource).value }, leading),
        trailing = tinted({ colors.trailingIconColor(enabled, isError, interactionSource).value }, trailing),
        prefix = tinted({ colors.prefixColor(enabled, isError, interactionSource).value }, prefix),
        suffix = tinted({ colors.suffixColor(enabled, isError, interactionSource).value }, suffix),
        singleLine = singleLine,
        animationProgress = progress,
        container = container,
        supporting = tinted({ colors.supportingTextColor(enabled, isError, interactionSource).value }, supporting),
        paddingValues = contentPadding,
        spacing = LocalInputDimensions.current,
        size = LocalInputSize.current,
    )
}
