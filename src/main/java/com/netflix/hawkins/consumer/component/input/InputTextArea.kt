package com.netflix.hawkins.consumer.component.input

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.base.textfield.BaseTextField
import com.netflix.hawkins.consumer.component.text.ColoredText
import com.netflix.hawkins.consumer.component.text.TokenText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.currentTextStyle
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

/**
 * Composable which allows the user to enter text.
 *
 * You can create a text area with an icon, label, supporting text, and more.
 *
 * @param label Text field label.
 * @param value The displayed text.
 * @param onValueChange The callback to inform text changes.
 * @param modifier The modifier to apply on the text field.
 * @param enabled boolean for if the text area is enabled
 * @param lines [InputLines] The line limits for the text area
 * @param hint The hint of the text field. This value should briefly describe what the text field represents.
 * @param validation [InputValidation] the validation state of this text area
 */
@Composable
fun InputTextArea(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    lines: InputLines = InputMetric.Count(),
    hint: String? = null,
    validation: InputValidation = InputValidation.Neutral(""),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    theme: Theme = LocalTheme.current,
    maxLength: Int? = null,
) {
    val isError = rememberUpdatedState(validation is InputValidation.Error)
    val colors = inputColors(theme = theme, validation = validation)

    val counterText = characterCounter(value, maxLength)
    val inputType = InputType.InputTextArea

    // Goes to 1 while the field has focus or holds non-blank text, and back to 0 otherwise. It
    // drives the label's style blend below: 0 gives LabelLarge, 1 gives LabelSmall, and values in
    // between come from the animation.
    val label2focusAlphaanim by animateFloatAsState(if (interactionSource.collectIsFocusedAsState().value || value.isNotBlank()) 1f else 0f, label = "")

    val metrics = InputVariant.Standard

    // Shown only while the text area is disabled
    val leadingIcon: (@Composable () -> Unit)? =
        if (!enabled) {
            {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        painter = painterResource(id = HawkinsIcon.CircleSlash.standard),
                        contentDescription = null,
                        tint = colors.iconColor(enabled = enabled, isError = isError.value, interactionSource = interactionSource).value,
                    )
                }
            }
        } else {
            // Null leaves the leading slot empty, so an enabled field shows no leading icon.
            null
        }

    // Helper text and character counter below the input field
    val helperAndCounter: (@Composable () -> Unit)? =
        if ((enabled && (validation.message.isNotBlank() || maxLength != null)) || hint != null) {
            {
                Row(
                    modifier =
                        Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Helper text (hint)
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(inputType.helperSpacing),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The hint is not gated on enabled, unlike the message and counter below.
                        if (hint != null) {
                            TokenText(
                                text = hint,
                                family = Typography.Family.Platform,
                                style = Typography.Style.Caption,
                            )
                        }

                        // Error message with icon
                        if (validation.message.isNotBlank() && enabled) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Neutral validation shows its message without an icon. Other
                                // states put a 16dp icon before the text.
                                if (validation !is InputValidation.Neutral) {
                                    validation.ValidationIcon(
                                        enabled = enabled,
                                        isError = isError.value,
                                        interactionSource = interactionSource,
                                        colors = colors,
                                        modifier =
                                            Modifier
                                                .padding(vertical = inputType.iconVerticalPadding)
                                                .padding(end = inputType.iconEndPadding)
                                                .size(16.dp),
                                    )
                                }
                                ColoredText(
                                    text = validation.message,
                                    color = colors.iconColor(enabled = enabled, isError = isError.value, interactionSource = interactionSource).value,
                                    style = Typography.Style.Caption,
                                )
                            }
                        }
                    }

                    // Character counter
                    if (counterText != null && enabled) {
                        // Aligned to the top so it lines up with the first helper line when the
                        // hint or message wraps. The weighted column takes only the width left
                        // after the counter is measured.
                        ColoredText(
                            text = counterText,
                            color = colors.labelColor(enabled = enabled, isError = isError.value, interactionSource = interactionSource).value,
                            modifier = Modifier.align(Alignment.Top).width(IntrinsicSize.Max),
                            style = Typography.Style.Caption,
                        )
                    }
                }
            }
        } else {
            null
        }

    // Single-line mode is chosen only when the limit is exactly one line. For example, Count(1) or
    // a Sized with limit 1 gives true. A Sized with no limit is never single-line.
    val singleLine =
        when (lines) {
            is InputMetric.Count -> lines.count == 1
            is InputMetric.Sized -> lines.limit == 1
        }

    // Count pins the minimum and maximum to the same count, so Count(3) always shows exactly three
    // lines.
    val minLines =
        when (lines) {
            is InputMetric.Count -> lines.count
            is InputMetric.Sized -> lines.size
        }

    // A Sized without limit is given no upper bound, so the field grows with its content. For
    // example, a Sized with size 2 and limit null gives 2..Int.MAX_VALUE.
    val maxLines =
        when (lines) {
            is InputMetric.Count -> lines.count
            is InputMetric.Sized -> lines.limit ?: Int.MAX_VALUE
        }

    val textStyle: TextStyle = textStyleOf(Typography.Style.Body)

    // The label is passed as a composable so its style can follow the focus animation. Colours for
    // the label, icon and counter all come from the same colors object, which is built from the
    // theme and validation state.
    BaseTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        inputType = inputType,
        metrics = metrics,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = {
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                color = colors.labelColor(enabled = enabled, isError = isError.value, interactionSource = interactionSource).value,
                style =
                    lerp(
                        currentTextStyle(Typography.Style.LabelLarge),
                        currentTextStyle(Typography.Style.LabelSmall),
                        label2focusAlphaanim,
                    ),
            )
        },
        leadingIcon = leadingIcon,
        trailingIcon = null,
        prefix = null,
        isError = isError.value,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        colors = colors,
        // Custom 'below text input' area
        helperText = helperAndCounter,
    )
}
