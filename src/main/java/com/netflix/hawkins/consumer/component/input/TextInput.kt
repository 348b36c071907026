package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The validation of a [TextInput] and the message shown under it. */
sealed class ValidationState(val message: String) {
    class Valid(message: String) : ValidationState(message)

    class Invalid(message: String) : ValidationState(message)
}

/**
 * A one-line text input with a [placeholder], an optional box at its end, and the message of its
 * [validationState] under it; an [ValidationState.Invalid] state draws the field in error.
 */
@Composable
fun TextInput(
    placeholder: String,
    editableText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    trailingBox: (@Composable () -> Unit)? = null,
    validationState: ValidationState = ValidationState.Valid(""),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    OutlinedTextField(
        value = editableText,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(placeholder) },
        trailingIcon = trailingBox,
        supportingText = validationState.message.takeIf { it.isNotBlank() }?.let { message -> { Text(message) } },
        isError = validationState is ValidationState.Invalid,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
    )
}
