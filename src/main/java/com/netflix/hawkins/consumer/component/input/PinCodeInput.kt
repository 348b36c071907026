package com.netflix.hawkins.consumer.component.input

import android.text.TextUtils
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.compose.toTextStyle
import com.netflix.hawkins.consumer.tokens.model.ColorToken
import com.netflix.hawkins.consumer.tokens.model.TypographyToken

@Composable
internal fun PinCodeCell(
    pinCodeHighlightedStyle: com.netflix.hawkins.consumer.tokens.color.ColorToken,
    pinCodeNormalBorderStyle: com.netflix.hawkins.consumer.tokens.color.ColorToken,
    pinCodeSelectedBorderStyle: com.netflix.hawkins.consumer.tokens.color.ColorToken,
    index: Int,
    text: String,
    size: HawkinsInputPinCodeSize,
    isFocused: Boolean,
    isFilled: Boolean,
    theme: Theme = ColorTokens.current
) {
    // The active cell is the next empty one, so with value "12" that is index 2. Once every cell
    // holds a digit, the last cell stays active instead: with maxLength 4 and "1234" that is index
    // 3.
    val isFilledOrPartiallyFilled = text.length == index || (isFilled && text.length - 1 == index)
    val isCellActive = isFilledOrPartiallyFilled && isFocused

    val (cellWidth, cellHeight, textStyle) =
        when (size) {
            HawkinsInputPinCodeSize.Small -> Triple(40.dp, 72.dp, TypographyToken.PinCodeSmall.toTextStyle())
            HawkinsInputPinCodeSize.Standard ->
                Triple(56.dp, 72.dp, TypographyToken.PinCodeStandard.toTextStyle())
        }

    val borderWidth = 1.dp
    val borderColor =
        if (isCellActive) pinCodeSelectedBorderStyle.toColor(theme)
        else pinCodeNormalBorderStyle.toColor(theme)

    // The width is fixed to cellWidth; the height is at least cellHeight and may grow with the
    // digit.
    Box(
        modifier =
            Modifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(4.dp),
                )
                .defaultMinSize(cellWidth, cellHeight)
                .width(cellWidth),
        contentAlignment = Alignment.TopStart
    ) {
        val density = LocalDensity.current
        // Starts from the font size in pixels and is replaced by the measured line height after
        // each layout of the digit, so the cursor length follows the real text. It has no key, so
        // the value survives recomposition.
        val textHeight = remember { mutableFloatStateOf(density.run { textStyle.fontSize.toPx() }) }
        // The cursor only shows on an active cell, so this is true only for the last cell once all
        // cells are filled. The cursor then sits after the digit instead of centred.
        Cursor(
            hasPartialInput = text.length == index + 1,
            cursorColor = ColorToken.PinCodeForeground,
            showCursor = isCellActive,
            textHeight = textHeight.floatValue,
            modifier =
                Modifier.align(Alignment.Center)
                    .fillMaxWidth(),
            theme = theme
        ) {
            // Cells past the end of text show an empty string.
            Text(
                text = text.getOrNull(index)?.toString().orEmpty(),
                modifier =
                    Modifier.align(Alignment.Center),
                color = pinCodeHighlightedStyle.toColor(theme),
                onTextLayout = { textLayoutResult ->
                    textHeight.floatValue = textLayoutResult.size.height.toFloat()
                },
                style = textStyle,
            )
        }
    }
}

/**
 * A composable that allows the user to insert a pin code with a given length.
 * Non-digit characters are filtered out and every change is reported via [onValueChange].
 *
 * @param onValueChange Callback is triggered on value change.
 * @param modifier Modifier for the text field.
 * @param maxLength Number of cells; input is cut to this length.
 * @param value PinCode input value.
 * @param size Size of the pin code input field.
 * @param validation Validation state of the PinCode component.
 * @param errorText Displayed if not null.
 * @param hasError Determines whether the validation text is displayed and which color the digits use.
 * @param onDone Callback is triggered when the user presses the "Done" button on the keyboard.
 * @param theme Variant of the component that returns the theme from [ColorTokens].
 *
 */
@Composable
fun PinCodeInput(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 4,
    value: String = "",
    size: HawkinsInputPinCodeSize = HawkinsInputPinCodeSize.Standard,
    validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault,
    errorText: String? = null,
    hasError: Boolean = true,
    onDone: (() -> Unit)? = null,
    theme: Theme = ColorTokens.current
) {
    // Tracks focus of the hidden field so the cells know whether to show the cursor.
    var isFocused by remember { mutableStateOf(false) }

    // Invalid, Success and Warning use one token for both borders, so focus changes the border
    // colour only in the default state.
    val (messageStyle, normalBorderStyle, selectedBorderStyle) =
        when (validation) {
            is HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault, HawkinsInputPinCodeValidation.Empty,
            is HawkinsInputPinCodeValidation.Custom -> {
                Triple(
                    ColorToken.PinCodeDefaultMessage,
                    ColorToken.PinCodeDefaultBorder,
                    ColorToken.PinCodeDefaultSelectedBorder
                )
            }
            is HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid, is HawkinsInputPinCodeValidation.Difference,
            is HawkinsInputPinCodeValidation.Format -> {
                Triple(ColorToken.PinCodeInvalidMessage, ColorToken.PinCodeInvalidBorder, ColorToken.PinCodeInvalidBorder)
            }
            is HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess -> {
                Triple(
                    ColorToken.PinCodeSuccessMessage,
                    ColorToken.PinCodeSuccessBorder,
                    ColorToken.PinCodeSuccessBorder
                )
            }
            is HawkinsInputPinCodeValidation.HawkinsInputPinCodeWarning -> {
                Triple(ColorToken.PinCodeWarningMessage, ColorToken.PinCodeWarningBorder, ColorToken.PinCodeWarningBorder)
            }
        }

    // hasError picks the digit colour: PinCodeForeground when true, PinCodeForegroundAlternate
    // otherwise.
    val selectedHighlightedStyle =
        if (hasError) ColorToken.PinCodeForeground else ColorToken.PinCodeForegroundAlternate

    // The caret starts after the last character of value.
    var text by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }

    // Keeps the field in sync with the value passed in by the caller
    LaunchedEffect(text.text, value) {
        // The guard stops the effect from rewriting an equal value. Because the key includes
        // text.text, a local edit that the caller does not pass back as value is reverted to value
        // on the next run.
        if (text.text != value) {
            text = TextFieldValue(value, TextRange(value.length))
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BasicTextField(
            value = text,
            onValueChange = {
                // Non-digit or over-long input is stripped and cut to maxLength
                if (!TextUtils.isDigitsOnly(it.text) || it.text.length > maxLength) {
                    // Filtering happens before the cut, so "1a2b345" with maxLength 4 becomes
                    // "1234".
                    val newString =
                        it.text.filter { char -> char.isDigit() }.take(maxLength)
                    // copy keeps the selection and composition of the raw input; only the text is
                    // replaced.
                    val newValue = it.copy(newString)
                    // Only a real change of the string is reported. A selection move, or input
                    // that filters down to the current digits, calls nothing.
                    if (text.text != newValue.text) {
                        text = newValue
                        onValueChange(text.text)
                    }
                } else {
                    if (text.text != it.text) {
                        text = it
                        onValueChange(text.text)
                    }
                }
            },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
            modifier =
                modifier
                    .onFocusChanged { isFocused = it.hasFocus }
                    .align(Alignment.CenterHorizontally),
        ) {
            // The inner text field is not shown; the cells render the value instead
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Cells read value rather than the local text, so what is drawn is always what the
                // caller passed in.
                repeat(maxLength) { index ->
                    PinCodeCell(
                        pinCodeHighlightedStyle = selectedHighlightedStyle,
                        pinCodeNormalBorderStyle = normalBorderStyle,
                        pinCodeSelectedBorderStyle = selectedBorderStyle,
                        index = index,
                        text = value,
                        size = size,
                        isFocused = isFocused,
                        isFilled = value.length == maxLength,
                        theme
                    )
                    // Spacers go only between cells, so maxLength 4 gives three 8 dp gaps.
                    if (index < maxLength - 1) {
                        Spacer(Modifier.width(8.dp))
                    }
                }
            }
        }

        // The block appears when hasError is set and validation text is non-blank, or when
        // errorText is given. In the latter case validation.text is still rendered even if blank.
        if ((hasError && validation.text.isBlank().not()) || errorText != null) {
            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                errorText?.let { errorText ->
                    HawkinsText(
                        text = errorText,
                        modifier =
                            Modifier.padding(top = 6.dp)
                                .align(Alignment.CenterHorizontally),
                        color = ColorToken.PinCodeErrorText,
                        theme = theme,
                        style = TypographyToken.LabelMedium,
                        textAlign = TextAlign.Center,
                    )
                }
                HawkinsText(
                    text = validation.text,
                    modifier =
                        Modifier.padding(top = 6.dp)
                            .align(Alignment.CenterHorizontally),
                    color = messageStyle,
                    theme = theme,
                    style = TypographyToken.LabelMedium,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * A composable that allows to display an input cursor.
 *
 * @param hasPartialInput Determines whether the composable has a partial user input value.
 * @param cursorColor Cursor color.
 * @param showCursor Determines whether the cursor is displayed.
 * @param textHeight Text style size property.
 * @param modifier Modifier for this composable.
 * @param theme Variant of the component that returns the theme from [ColorTokens].
 * @param content Content drawn below the cursor.
 */
@Composable
private fun Cursor(
    hasPartialInput: Boolean,
    cursorColor: ColorToken,
    showCursor: Boolean,
    textHeight: Float,
    modifier: Modifier = Modifier,
    theme: Theme = ColorTokens.current,
    content: @Composable () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "cursor")
    val color = cursorColor.toColor(theme)
    val alpha by
    infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec =
            infiniteRepeatable(
                animation = keyframes( cursorKeyframes()),
            ),
        label = "cursor color",
    )

    // Width of the content box. It is 0 until the box is first positioned, and drawCursor uses it
    // as the cursor's x offset.
    var partialTextWidth by remember { mutableIntStateOf(0) }
    Box(
        modifier = modifier.wrapContentWidth()
            .onGloballyPositioned {
                partialTextWidth = it.size.width
            },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        if (showCursor) {
            // matchParentSize lets the canvas cover the content without changing the box's
            // measured size.
            Canvas(
                modifier =
                    Modifier.fillMaxWidth()
                        .matchParentSize(),
            ) {
                drawCursor(textHeight, hasPartialInput, color, alpha, partialTextWidth, this)
            }
        }
    }
}

/**
 * A hard blink with a 1 s period: fully opaque from 0 to 499 ms, then fully transparent from 500
 * ms to the end. These keyframes take the place of a plain fade from initialValue to targetValue.
 */
private fun cursorKeyframes(): KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit {
    return  {
            durationMillis = 1000
            1f at 0
            1f at 499
            0f at 500
            0f at 999
        }
}

/**
 * Draws a vertical cursor line.
 *
 * @param textHeight Text style size property.
 * @param hasPartialInput Determines whether the cursor is placed after the partial input.
 * @param cursorColor Cursor color.
 * @param alpha Current cursor alpha.
 * @param partialTextWidth Width of the measured content.
 * @param drawScope Scope to draw into.
 */
private fun drawCursor(
    textHeight: Float,
    hasPartialInput: Boolean,
    cursorColor: Color,
    alpha: Float,
    partialTextWidth: Int,
    drawScope: DrawScope,
) {
    // Centres a line of textHeight in the canvas. With a 200 px canvas and 120 px text, the line
    // runs from y 40 to 160.
    val cursorTopY = (drawScope.size.height - textHeight) / 2
    val cursorBottomY = cursorTopY + textHeight
    val cursorX =
        if (hasPartialInput)
            // After partial input the cursor sits 1 dp right of the measured content width;
            // otherwise it is at the horizontal centre of the canvas.
            partialTextWidth + drawScope.run { 1.dp.toPx() }
        else drawScope.size.width / 2
    val strokeWidth = drawScope.run { 1.dp.toPx() }

    drawScope.drawLine(
        color = cursorColor.copy(alpha = alpha),
        start = Offset(cursorX, cursorTopY),
        end = Offset(cursorX, cursorBottomY),
        strokeWidth = strokeWidth,
    )
}
