package com.netflix.hawkins.base.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.netflix.hawkins.compose.textfield.InputTextField
import com.netflix.hawkins.consumer.component.input.InputType
import com.netflix.hawkins.consumer.component.input.InputVariant
import com.netflix.hawkins.design.input.InputColors

/** The text area's name for [InputTextField]: [inputType] sets its spacing, [metrics] its size. */
@Suppress("LongParameterList")
@Composable
fun BaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    inputType: InputType,
    metrics: InputVariant,
    modifier: Modifier,
    enabled: Boolean,
    textStyle: TextStyle,
    label: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource,
    colors: InputColors,
    helperText: @Composable (() -> Unit)?,
) = InputTextField(
    value = value,
    onValueChange = onValueChange,
    size = metrics,
    spacing = inputType,
    modifier = modifier,
    enabled = enabled,
    textStyle = textStyle,
    leading = leadingIcon,
    trailing = trailingIcon,
    prefix = prefix,
    label = label,
    supporting = helperText,
    isError = isError,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    interactionSource = interactionSource,
    colors = colors,
)
