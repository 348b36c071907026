/*
 * Builds a styled text input on top of BasicTextField, and provides the slot layout and height
 * arithmetic used to decorate such a field. InputTextField resolves the text color, selection
 * colors and a minimum size from the given InputSize. It then passes the raw inner field, every
 * optional slot and the colors to DecorationBox. InputTextFieldLayout tags each slot that is
 * present with a layout id and horizontal padding, so a measure policy can find and place it.
 * calculateHeight is a pure function that turns measured slot heights in pixels, padding and label
 * animation progress into the field's total height.
 */
package com.netflix.hawkins.compose.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp

import com.netflix.hawkins.compose.style.InputFieldColors
import com.netflix.hawkins.compose.style.InputFieldDefaults
import com.netflix.hawkins.compose.style.InputFieldTokens
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.InputSpacing
import com.netflix.hawkins.consumer.component.input.iconSpacing
import com.netflix.hawkins.consumer.component.input.smallVerticalPadding
import com.netflix.hawkins.consumer.component.input.standardVerticalPadding
import com.netflix.hawkins.consumer.component.input.supportingTopPadding
import com.netflix.hawkins.field.decoration.DecorationBox

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The caller owns the text through value and onValueChange. The same interactionSource goes both
 * to the color lookup and to BasicTextField, so focus and press state can change the text color.
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    size: InputSize,
    spacing: InputSpacing,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    supporting: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = InputFieldDefaults.getShape(),
    colors: InputFieldColors = InputFieldDefaults.colors()
) {
    // An explicit color in textStyle wins. Only when that color is Unspecified does it come from
    // colors, based on the enabled, error and interaction state.
    val textColor = textStyle.color.takeOrElse {
        colors.textColor(enabled, isError, interactionSource).value
    }
    // The merge replaces only the color and keeps every other attribute of the caller's style.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Selection highlight and handles drawn by the BasicTextField inside read these colors from
    // the composition local.
    CompositionLocalProvider(LocalTextSelectionColors provides colors.selectionColors()) {
        val minWidth = InputFieldDefaults.width()
        // The when covers each InputSize, so adding a size needs a branch here.
        val minHeight = when (size) {
            InputSize.Small -> SmallMinHeight
            InputSize.Standard -> StandardMinHeight
        }

        // defaultMinSize applies the minimum width and height only where the caller's modifier
        // leaves that dimension unconstrained, so an explicit size from the caller wins. The
        // cursor color depends only on the error state.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.defaultMinSize(minWidth, minHeight),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            minLines = minLines,
            maxLines = maxLines,
            decorationBox = @Composable { innerTextField ->
                DecorationBox(
                    InputFieldDefaults,
                    value,
                    innerTextField,
                    enabled,
                    singleLine,
                    visualTransformation,
                    interactionSource,
                    size,
                    spacing,
                    isError,
                    leading,
                    trailing,
                    prefix,
                    suffix,
                    label,
                    placeholder,
                    supporting,
                    shape,
                    colors
                )
            },
            cursorBrush = SolidColor(colors.cursorColor(isError).value)
        )
    }
}

/**
 * Lays out the slots of an input field; the measure policy finds them by their layout ids.
 */
@Composable
fun InputTextFieldLayout(
    textField: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    singleLine: Boolean,
    animationProgress: Float,
    container: @Composable () -> Unit,
    supporting: @Composable (() -> Unit)?,
    paddingValues: PaddingValues,
    spacing: InputSpacing,
    size: InputSize,
    modifier: Modifier = Modifier
) {
    // animationProgress is a key, so a new policy is built and the layout remeasures on every
    // frame of a label animation.
    val measurePolicy = remember(animationProgress, singleLine, paddingValues, size, spacing) {
        InputFieldMeasurePolicy(singleLine, animationProgress, paddingValues, size, spacing)
    }
    val layoutDirection = LocalLayoutDirection.current
    val innerPadding = 0.dp

    // The container is emitted first and without a layout id. Every other child below is added
    // only when its slot is non-null.
    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = {
            container()

            if (leading != null) {
                // The leading slot takes the outer start padding for the current layout direction,
                // so in right-to-left layouts it pads the right edge.
                Box(
                    modifier = Modifier
                        .layoutId("Leading")
                        .padding(start = paddingValues.calculateStartPadding(layoutDirection)),
                    contentAlignment = Alignment.Center
                ) {
                    leading()
                }
            }

            if (trailing != null) {
                // Mirrors the leading slot, using the outer end padding.
                Box(
                    modifier = Modifier
                        .layoutId("Trailing")
                        .padding(end = paddingValues.calculateEndPadding(layoutDirection)),
                    contentAlignment = Alignment.Center
                ) {
                    trailing()
                }
            }

            // Next to an icon the text keeps the icon spacing instead of the outer padding
            val startTextFieldPadding = if (leading != null) {
                spacing.iconSpacing
            } else {
                paddingValues.calculateStartPadding(layoutDirection)
            }
            val endTextFieldPadding = if (trailing != null) {
                spacing.iconSpacing
            } else {
                paddingValues.calculateEndPadding(layoutDirection)
            }

            if (label != null) {
                // The label's minimum height moves from LineMinHeight at progress 0 to
                // LabelMinHeight at progress 1; at 0.5 it sits halfway between. wrapContentHeight
                // centers a shorter label inside that minimum.
                Box(
                    Modifier
                        .layoutId("Label")
                        .heightIn(
                            min = lerp(
                                InputFieldTokens.LineMinHeight,
                                InputFieldTokens.LabelMinHeight,
                                animationProgress
                            )
                        )
                        .wrapContentHeight()
                        .padding(start = startTextFieldPadding + innerPadding, end = endTextFieldPadding)
                ) {
                    label()
                }
            }

            if (prefix != null) {
                // The prefix starts where the text would start and keeps a fixed
                // PrefixSuffixPadding gap before the text.
                Box(
                    Modifier
                        .layoutId("Prefix")
                        .heightIn(min = InputFieldTokens.LineMinHeight)
                        .wrapContentHeight()
                        .padding(
                            start = startTextFieldPadding + innerPadding,
                            end = InputFieldTokens.PrefixSuffixPadding
                        )
                ) {
                    prefix()
                }
            }

            if (suffix != null) {
                // The suffix mirrors the prefix: a fixed gap after the text, then the text end
                // padding.
                Box(
                    Modifier
                        .layoutId("Suffix")
                        .heightIn(min = InputFieldTokens.LineMinHeight)
                        .wrapContentHeight()
                        .padding(
                            start = InputFieldTokens.PrefixSuffixPadding,
                            end = endTextFieldPadding + innerPadding
                        )
                ) {
                    suffix()
                }
            }

            // A prefix or suffix already carries the outer padding on its side
            val textPadding = Modifier
                .heightIn(min = InnerTextMinHeight)
                .wrapContentHeight()
                .padding(
                    start = if (prefix == null) startTextFieldPadding + innerPadding else 0.dp,
                    end = if (suffix == null) endTextFieldPadding + innerPadding else 0.dp
                )

            if (placeholder != null) {
                // The placeholder gets the same modifier chain as the text, so the hint lines up
                // with typed text in both padding and minimum height.
                placeholder(Modifier.layoutId("Hint").then(textPadding))
            }

            Box(Modifier.layoutId("TextField").then(textPadding), propagateMinConstraints = true) {
                // propagateMinConstraints passes the Box's minimum constraints on to the inner
                // field, so the field fills the whole text slot it is given.
                textField()
            }

            if (supporting != null) {
                // Supporting content sits below the field, separated by the spacing's supporting
                // top padding and kept at least SupportingMinHeight tall.
                Box(
                    Modifier
                        .layoutId("Supporting")
                        .heightIn(min = InputFieldTokens.SupportingMinHeight)
                        .wrapContentHeight()
                        .padding(top = spacing.supportingTopPadding)
                ) {
                    supporting()
                }
            }
        }
    )
}

/**
 * All heights are in pixels, and density converts the dp padding values to pixels. A height of 0
 * is read as an absent slot. The result is never below constraints.minHeight.
 */
fun calculateHeight(
    textFieldHeight: Int,
    spacing: InputSpacing,
    size: InputSize,
    labelHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    prefixHeight: Int,
    suffixHeight: Int,
    placeholderHeight: Int,
    supportingHeight: Int,
    animationProgress: Float,
    constraints: Constraints,
    density: Float,
    paddingValues: PaddingValues
): Int {
    // A label that measures 0 pixels counts the same as having no label.
    val hasLabel = labelHeight > 0
    val verticalPadding = when (size) {
        InputSize.Small -> spacing.smallVerticalPadding
        InputSize.Standard -> spacing.standardVerticalPadding
    }
    // For example, 8dp top and 8dp bottom at density 2 give 32 pixels.
    val contentPadding =
        (paddingValues.calculateTopPadding() + paddingValues.calculateBottomPadding()).value * density
    // With a label the vertical padding moves from twice the size's padding to the content padding
    val topBottomPadding = if (hasLabel) {
        // With a 12dp vertical padding at density 2, progress 0 gives 48 pixels. With
        // contentPadding at 32, progress 0.5 gives 40 and progress 1 gives 32.
        lerp((verticalPadding * 2).value * density, contentPadding, animationProgress)
    } else {
        contentPadding
    }
    // At progress 0 the label shares the text line, so it competes with the text for the middle
    // height; at progress 1 its share here is 0. The Int lerp rounds to the nearest pixel.
    val middleSection = maxOf(
        textFieldHeight,
        placeholderHeight,
        prefixHeight,
        suffixHeight,
        lerp(labelHeight, 0, animationProgress)
    )
    // At progress 1 the full label height is stacked above the middle section. Example: label 20,
    // text 24. At progress 0 this gives 48 + 0 + 24 = 72; at progress 1 it gives 32 + 20 + 24 =
    // 76.
    val height = topBottomPadding + lerp(0, labelHeight, animationProgress) + middleSection
    // Icons are compared with the whole height rather than added to it, and supporting content is
    // added below. Continuing the example with a 48-pixel leading icon and 16-pixel supporting
    // content: max(48, 76) + 16 = 92, unless constraints.minHeight is larger.
    return max(
        constraints.minHeight,
        max(leadingHeight, max(trailingHeight, height.roundToInt())) + supportingHeight
    )
}
