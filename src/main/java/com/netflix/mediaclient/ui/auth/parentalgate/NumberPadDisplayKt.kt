/*
 * Renders a numeric PIN entry as a row of cells over a BasicTextField whose own text is never
 * drawn, with an optional helper message and validation text below. Each edit passes through a
 * filter that keeps only digits and caps the length at maxLength, then updates local state and
 * calls onValueChange only when the text really changed. The cells draw from the caller's value,
 * not from the local state, so the caller must pass the reported string back as value for typed
 * digits to appear. A LaunchedEffect copies that value into the local state. Validation picks the
 * message and border colors, isError picks the digit color, and the remaining functions preview
 * light, dark and RTL themes with sample validations.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeSize
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.component.input.PinCodeCell
import com.netflix.hawkins.consumer.component.text.InputComponents
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.ColorTokens

/**
 * Displays a row of rounded input boxes with numbers (0-9)
 * and Hawkins stylings. Non-digit characters are dropped from the input.
 *
 * @param onValueChange callback invoked each time the value is changed
 * @param modifier modifier for the pinfield
 * @param maxLength number of boxes
 * @param value value to present in the boxes
 * @param size [HawkinsInputPinCodeSize] the size of the InputPinCodeField
 * @param validation validation state that picks the colors and the message below the boxes
 * @param message **Optional** text shown below the boxes. Defaults to null
 * @param onDone **Optional** callback invoked on the keyboard's done action.
 *  Defaults to null
 *
 */
@Composable
fun NumberPadDisplay(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 4,
    value: String = "",
    size: HawkinsInputPinCodeSize = HawkinsInputPinCodeSize.Standard,
    validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault,
    message: String? = null,
    isError: Boolean = true,
    onDone: (() -> Unit)? = null,
    theme: Theme = ColorTokens.LocalTheme.current
) {
    // Colors the validation text label shown under the cells. Default, Empty and Custom share one
    // color, and Invalid, Difference and Format share the error color.
    val placeholderSlotColor = when (validation) {
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault, HawkinsInputPinCodeValidation.Empty,
        is HawkinsInputPinCodeValidation.Custom -> HawkinsTokens.Color.InputMessageDefault
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid, is HawkinsInputPinCodeValidation.Difference,
        is HawkinsInputPinCodeValidation.Format -> HawkinsTokens.Color.InputMessageError
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeWarning -> HawkinsTokens.Color.InputMessageWarning
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess -> HawkinsTokens.Color.InputMessageSuccess
    }
    // Passed to each cell as its normal border style, with the same case grouping as the label
    // color above.
    val errorColor = when (validation) {
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault, HawkinsInputPinCodeValidation.Empty,
        is HawkinsInputPinCodeValidation.Custom -> HawkinsTokens.Color.InputBorderDefault
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid, is HawkinsInputPinCodeValidation.Difference,
        is HawkinsInputPinCodeValidation.Format -> HawkinsTokens.Color.InputBorderError
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeWarning -> HawkinsTokens.Color.InputBorderWarning
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess -> HawkinsTokens.Color.InputBorderSuccess
    }
    // Passed as the selected border style. It differs from the normal border only for Default,
    // Empty and Custom, which use the active-default token.
    val successColor = when (validation) {
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault, HawkinsInputPinCodeValidation.Empty,
        is HawkinsInputPinCodeValidation.Custom -> HawkinsTokens.Color.InputBorderActiveDefault
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid, is HawkinsInputPinCodeValidation.Difference,
        is HawkinsInputPinCodeValidation.Format -> HawkinsTokens.Color.InputBorderError
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeWarning -> HawkinsTokens.Color.InputBorderWarning
        is HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess -> HawkinsTokens.Color.InputBorderSuccess
    }
    // Passed as each cell's highlighted style. isError defaults to true, so callers get InputText
    // unless they pass false, which gives InputTextDisabled.
    val filledSlotColor = if (isError) {
        HawkinsTokens.Color.InputText
    } else {
        HawkinsTokens.Color.InputTextDisabled
    }

    // remember has no key, so value is read here only on the first composition, with the cursor at
    // the end. Later changes reach this state through the LaunchedEffect below.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // Keeps the field in sync when the caller changes the value
    LaunchedEffect(textFieldValue.value.text, value) {
        // The comparison skips a reassignment when the text already matches, so the current
        // selection is kept. On a mismatch the cursor moves to the end of the new value.
        if (textFieldValue.value.text != value) {
            textFieldValue.value = TextFieldValue(value, TextRange(value.length))
        }
    }

    // The filter's result replaces the field's proposed value. Edits that only move the cursor or
    // selection leave the text unchanged, so they are neither stored nor reported.
    val onDigitsOnlyChange: (TextFieldValue) -> Unit = {
        if (!TextUtils.isDigitsOnly(it.text)) {
            // Non-digits are stripped and the result is cut to maxLength, e.g. "1a2b3c45" with
            // maxLength 4 becomes "1234". Input that is already all digits is only cut to maxLength.
            val digitsOnly = it.text.filter { it.isDigit() }
            it.copy(text = digitsOnly.take(maxLength))
        } else if (it.text.length > maxLength) {
            // All-digit input longer than maxLength is cut, e.g. "12345" with maxLength 4 becomes
            // "1234".
            it.copy(text = it.text.take(maxLength))
        } else {
            it
        }.also {
            // The callback fires only for a real text change. For example, if the state already
            // holds "1234" and a fifth digit is typed, the cut result is still "1234", so nothing
            // is reported.
            if (textFieldValue.value.text != it.text) {
                textFieldValue.value = it
                onValueChange(textFieldValue.value.text)
            }
        }
    }

    Column {
        // Forcing LTR keeps the cells and digit order left to right even when the surrounding
        // layout is RTL.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            // The caller's modifier is applied here, centred in the Column, so it sizes and places
            // the input rather than the whole block. NumberPassword with the Done action shows a
            // numeric keypad, and Done calls onDone when one is given.
            BasicTextField(
                value = textFieldValue.value,
                onValueChange = onDigitsOnlyChange,
                modifier =
                    modifier.align(alignment = Alignment.CenterHorizontally),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onDone?.let { it() } }
                ),
                decorationBox = { innerTextField ->
                    Row(
                        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                    ) {
                        // One cell is drawn per index, and every cell gets the full caller value
                        // plus its index. isFocused is always true, and isFilled is true only when
                        // the value length equals maxLength. For example, "12" with maxLength 4
                        // gives four unfilled cells and "1234" gives four filled ones.
                        repeat(maxLength) { index ->
                            PinCodeCell(
                                pinCodeHighlightedStyle = filledSlotColor,
                                pinCodeNormalBorderStyle = errorColor,
                                pinCodeSelectedBorderStyle = successColor,
                                index = index,
                                text = value,
                                size = size,
                                isFocused = true,
                                isFilled = (value.length == maxLength),
                                theme = theme
                            )
                            if (index < maxLength - 1) { // Add space between boxes, except for the last one
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                })
        }

        // && binds tighter than ||, so the block shows when isError is true and the validation
        // text is not blank, or whenever message is non-null. With isError false and a message
        // set, the validation label below is still drawn, even if its text is blank.
        if (isError && !validation.text.isBlank() || message != null) {
            Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                if (message != null) {

                    // The helper message always uses the InputHelperText color, whatever the
                    // validation state.
                    InputComponents.Label(
                        label = message,
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .align(Alignment.CenterHorizontally),
                        color = HawkinsTokens.Color.InputHelperText, theme = theme,
                        typography = HawkinsTokens.Typography.InputMessage,
                        textAlign = TextAlign.Center

                    )
                }
                // The validation text is always drawn once this block shows, tinted by the
                // validation-based color chosen at the top.
                val errorMessage = validation.text
                InputComponents.Label(
                    label = errorMessage,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    color = placeholderSlotColor, theme = theme,
                    typography = HawkinsTokens.Typography.InputMessage,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Wraps the component in an RTL direction to show that the inner LTR override keeps the cells left
 * to right. "12" with the default maxLength of 4 fills two of the four cells.
 */
@Composable
fun PinCodePreview4Rtl() {
    // ProvideTheme supplies the theme that NumberPadDisplay's default theme argument reads from
    // ColorTokens.LocalTheme.
    ColorTokens.ProvideTheme(
        theme = Theme.Light
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            NumberPadDisplay(onValueChange = {}, value = "12")
        }
    }
}

/**
 * Partly filled entry, "12" in four cells, under the light theme with the default validation and
 * no message.
 */
@Composable
fun PinCodeLightPreview4() {
    ColorTokens.ProvideTheme(
        theme = Theme.Light
    ) {
        NumberPadDisplay(onValueChange = {}, value = "12")
    }
}

/**
 * Dark-theme counterpart of the partly filled preview above.
 */
@Composable
fun PinCodeDarkPreview4() {
    ColorTokens.ProvideTheme(
        theme = Theme.Dark
    ) {
        NumberPadDisplay(onValueChange = {}, value = "12")
    }
}

/**
 * A full "1234" with an Invalid validation. isError defaults to true and the text is not blank, so
 * "Incorrect PIN" shows in the error colors.
 */
@Composable
fun PinCodePreviewWithErrorLight() {
    ColorTokens.ProvideTheme(
        theme = Theme.Light
    ) {
        NumberPadDisplay(
            onValueChange = {},
            value = "1234",
            validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid("Incorrect PIN")
        )
    }
}

/**
 * Dark-theme counterpart of the invalid preview above.
 */
@Composable
fun PinCodePreviewWithErrorDark() {
    ColorTokens.ProvideTheme(
        theme = Theme.Dark
    ) {
        NumberPadDisplay(
            onValueChange = {},
            value = "1234",
            validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid("Incorrect PIN")
        )
    }
}

/**
 * Warning validation on a full entry, which picks the warning message and border tokens.
 */
@Composable
fun PinCodePreviewWithWarningLight() {
    ColorTokens.ProvideTheme(
        theme = Theme.Light
    ) {
        NumberPadDisplay(
            onValueChange = {},
            value = "1234",
            validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeWarning("Check your PIN")
        )
    }
}

/**
 * Dark-theme counterpart of the warning preview above.
 */
@Composable
fun PinCodePreviewWithWarningDark() {
    ColorTokens.ProvideTheme(
        theme = Theme.Dark
    ) {
        NumberPadDisplay(
            onValueChange = {},
            value = "1234",
            validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeWarning("Check your PIN")
        )
    }
}

/**
 * Success validation on a full entry, which picks the success message and border tokens.
 */
@Composable
fun PinCodePreviewWithSuccessLight() {
    ColorTokens.ProvideTheme(
        theme = Theme.Light
    ) {
        NumberPadDisplay(
            onValueChange = {},
            value = "1234",
            validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess("PIN accepted")
        )
    }
}

/**
 * Dark-theme counterpart of the success preview above.
 */
@Composable
fun PinCodePreviewWithSuccessDark() {
    ColorTokens.ProvideTheme(
        theme = Theme.Dark
    ) {
        NumberPadDisplay(
            onValueChange = {},
            value = "1234",
            validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess("PIN accepted")
        )
    }
}
