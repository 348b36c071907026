/*
 * Supplies default layout values and a full colour set for a text field, built from design tokens.
 * Padding helpers wrap TextFieldSpacing values in PaddingValues, getShape turns the container
 * shape token into a rounded-corner shape, and width returns a fixed menu width. colors resolves
 * one colour per field part and state, and any argument can override its default, then packs them
 * in order into ComponentColors. getShape and colors are composable, so they can only be called
 * from composition; the padding helpers and width are not.
 */
package com.netflix.hawkins.components.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.components.textfield.tokens.TextFieldTokens
import com.netflix.hawkins.consumer.tokens.ColorTokens

object Defaults {
    /**
     * A fixed width that width() returns as is; nothing here derives it from tokens or screen
     * size.
     */
    private val menuWidth: Dp = 280.dp

    /**
     * Like contentPadding, but the top side uses TextFieldSpacing.topPadding() instead of the
     * shared padding, and the bottom side is always zero, so content can sit flush against
     * whatever follows below.
     */
    fun paddingWithoutBottom(): PaddingValues {
        return PaddingValues(
            start = TextFieldSpacing.padding(),
            top = TextFieldSpacing.topPadding(),
            end = TextFieldSpacing.padding(),
            bottom = 0.dp)
    }

    /**
     * All four sides take the same TextFieldSpacing.padding() value, so the insets are symmetric.
     */
    fun contentPadding(): PaddingValues {
        return PaddingValues(
            start = TextFieldSpacing.padding(),
            top = TextFieldSpacing.padding(),
            end = TextFieldSpacing.padding(),
            bottom = TextFieldSpacing.padding()
        )
    }

    // Arguments come in the order start, end, top, bottom.
    fun paddingOf(
        start: Dp,
        end: Dp,
        top: Dp,
        bottom: Dp
    ): PaddingValues {
        // PaddingValues takes its positional arguments as start, top, end, bottom, so end and top
        // swap places here. For example, paddingOf(1.dp, 2.dp, 3.dp, 4.dp) gives start 1, top 3,
        // end 2 and bottom 4.
        return PaddingValues(start, top, end, bottom)
    }

    @Composable
    fun getShape(): Shape =
        TextFieldTokens.ContainerShape.toRoundedCornerShape()

    fun width(): Dp = menuWidth

    /**
     * Each default resolves a token through ColorTokens.resolve, and selectionColors is read from
     * LocalTextSelectionColors.current, so the defaults depend on the composition they are called
     * in. Disabled colours replace the resolved alpha with 0.38f through copy rather than scaling
     * it. For a token that resolves to alpha 1.0 or 0.5, the result is 0.38 either way. All four
     * container states share ContainerColor, and prefix and suffix differ only in the disabled
     * alpha. The hint colour for focused, unfocused and error states is HintColor, while the
     * disabled hint takes DisabledTextColor.
     */
    @Composable
    fun colors(
        focusedTextColor: Color = ColorTokens.resolve(TextFieldTokens.FocusTextColor),
        unfocusedTextColor: Color = ColorTokens.resolve(TextFieldTokens.TextColor),
        disabledTextColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledTextColor).copy(alpha = 0.38f),
        errorTextColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorTextColor),
        focusedContainerColor: Color = ColorTokens.resolve(TextFieldTokens.ContainerColor),
        unfocusedContainerColor: Color = ColorTokens.resolve(TextFieldTokens.ContainerColor),
        disabledContainerColor: Color = ColorTokens.resolve(TextFieldTokens.ContainerColor),
        errorContainerColor: Color = ColorTokens.resolve(TextFieldTokens.ContainerColor),
        caretColor: Color = ColorTokens.resolve(TextFieldTokens.CaretColor),
        errorCaretColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorCaretColor),
        selectionColors: TextSelectionColors = LocalTextSelectionColors.current,
        focusedOutlineColor: Color = ColorTokens.resolve(TextFieldTokens.FocusOutlineColor),
        unfocusedOutlineColor: Color = ColorTokens.resolve(TextFieldTokens.OutlineColor),
        disabledOutlineColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledOutlineColor).copy(alpha = 0.38f),
        errorOutlineColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorOutlineColor),
        focusedLeadingIconColor: Color = ColorTokens.resolve(TextFieldTokens.FocusLeadingIconColor),
        unfocusedLeadingIconColor: Color = ColorTokens.resolve(TextFieldTokens.LeadingIconColor),
        disabledLeadingIconColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledLeadingIconColor).copy(alpha = 0.38f),
        errorLeadingIconColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorLeadingIconColor),
        focusedTrailingIconColor: Color = ColorTokens.resolve(TextFieldTokens.FocusTrailingIconColor),
        unfocusedTrailingIconColor: Color = ColorTokens.resolve(TextFieldTokens.TrailingIconColor),
        disabledTrailingIconColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledTrailingIconColor).copy(alpha = 0.38f),
        errorTrailingIconColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorTrailingIconColor),
        focusedLabelColor: Color = ColorTokens.resolve(TextFieldTokens.FocusLabelColor),
        unfocusedLabelColor: Color = ColorTokens.resolve(TextFieldTokens.LabelColor),
        disabledLabelColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledLabelColor).copy(alpha = 0.38f),
        errorLabelColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorLabelColor),
        focusedHintColor: Color = ColorTokens.resolve(TextFieldTokens.HintColor),
        unfocusedHintColor: Color = ColorTokens.resolve(TextFieldTokens.HintColor),
        disabledHintColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledTextColor).copy(alpha = 0.38f),
        errorHintColor: Color = ColorTokens.resolve(TextFieldTokens.HintColor),
        focusedSupportingTextColor: Color = ColorTokens.resolve(TextFieldTokens.FocusSupportingTextColor),
        unfocusedSupportingTextColor: Color = ColorTokens.resolve(TextFieldTokens.SupportingTextColor),
        disabledSupportingTextColor: Color = ColorTokens.resolve(TextFieldTokens.DisabledSupportingTextColor).copy(alpha = 0.38f),
        errorSupportingTextColor: Color = ColorTokens.resolve(TextFieldTokens.ErrorSupportingTextColor),
        focusedPrefixColor: Color = ColorTokens.resolve(TextFieldTokens.PrefixColor),
        unfocusedPrefixColor: Color = ColorTokens.resolve(TextFieldTokens.PrefixColor),
        disabledPrefixColor: Color = ColorTokens.resolve(TextFieldTokens.PrefixColor).copy(alpha = 0.38f),
        errorPrefixColor: Color = ColorTokens.resolve(TextFieldTokens.PrefixColor),
        focusedSuffixColor: Color = ColorTokens.resolve(TextFieldTokens.SuffixColor),
        unfocusedSuffixColor: Color = ColorTokens.resolve(TextFieldTokens.SuffixColor),
        disabledSuffixColor: Color = ColorTokens.resolve(TextFieldTokens.SuffixColor).copy(alpha = 0.38f),
        errorSuffixColor: Color = ColorTokens.resolve(TextFieldTokens.SuffixColor),
    ): ComponentColors {
        // The arguments are passed by position, so their order must match the order of
        // ComponentColors' constructor parameters. Almost all of them are Color, so a swap would
        // still compile and would quietly give one state another state's colour.
        return ComponentColors(
            focusedTextColor,
            unfocusedTextColor,
            disabledTextColor,
            errorTextColor,
            focusedContainerColor,
            unfocusedContainerColor,
            disabledContainerColor,
            errorContainerColor,
            caretColor,
            errorCaretColor,
            selectionColors,
            focusedOutlineColor,
            unfocusedOutlineColor,
            disabledOutlineColor,
            errorOutlineColor,
            focusedLeadingIconColor,
            unfocusedLeadingIconColor,
            disabledLeadingIconColor,
            errorLeadingIconColor,
            focusedTrailingIconColor,
            unfocusedTrailingIconColor,
            disabledTrailingIconColor,
            errorTrailingIconColor,
            focusedLabelColor,
            unfocusedLabelColor,
            disabledLabelColor,
            errorLabelColor,
            focusedHintColor,
            unfocusedHintColor,
            disabledHintColor,
            errorHintColor,
            focusedSupportingTextColor,
            unfocusedSupportingTextColor,
            disabledSupportingTextColor,
            errorSupportingTextColor,
            focusedPrefixColor,
            unfocusedPrefixColor,
            disabledPrefixColor,
            errorPrefixColor,
            focusedSuffixColor,
            unfocusedSuffixColor,
            disabledSuffixColor,
            errorSuffixColor
        )
    }
}
