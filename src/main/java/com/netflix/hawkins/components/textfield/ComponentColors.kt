/*
 * Chooses the colour of each part of a text field from four colours given for that part, by the
 * field's state. Every part's method hands its four colours to pick, which reads focus from the
 * caller's interaction source and checks disabled first, then error, then focus. The methods are
 * composable and return State, so a field that reads them recomposes when focus changes. The caret
 * ignores focus and enabled, and the selection colours never change.
 */
package com.netflix.hawkins.components.textfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The colours of a text field's parts in each state. A disabled field takes the disabled colour, a
 * field in error the error colour, and otherwise the focused or unfocused one.
 */
class ComponentColors(
    private val focusedTextColor: Color,
    private val unfocusedTextColor: Color,
    private val disabledTextColor: Color,
    private val errorTextColor: Color,
    private val focusedContainerColor: Color,
    private val unfocusedContainerColor: Color,
    private val disabledContainerColor: Color,
    private val errorContainerColor: Color,
    private val caretColor: Color,
    private val errorCaretColor: Color,
    private val selectionColors: TextSelectionColors,
    private val focusedOutlineColor: Color,
    private val unfocusedOutlineColor: Color,
    private val disabledOutlineColor: Color,
    private val errorOutlineColor: Color,
    private val focusedLeadingIconColor: Color,
    private val unfocusedLeadingIconColor: Color,
    private val disabledLeadingIconColor: Color,
    private val errorLeadingIconColor: Color,
    private val focusedTrailingIconColor: Color,
    private val unfocusedTrailingIconColor: Color,
    private val disabledTrailingIconColor: Color,
    private val errorTrailingIconColor: Color,
    private val focusedLabelColor: Color,
    private val unfocusedLabelColor: Color,
    private val disabledLabelColor: Color,
    private val errorLabelColor: Color,
    private val focusedHintColor: Color,
    private val unfocusedHintColor: Color,
    private val disabledHintColor: Color,
    private val errorHintColor: Color,
    private val focusedSupportingTextColor: Color,
    private val unfocusedSupportingTextColor: Color,
    private val disabledSupportingTextColor: Color,
    private val errorSupportingTextColor: Color,
    private val focusedPrefixColor: Color,
    private val unfocusedPrefixColor: Color,
    private val disabledPrefixColor: Color,
    private val errorPrefixColor: Color,
    private val focusedSuffixColor: Color,
    private val unfocusedSuffixColor: Color,
    private val disabledSuffixColor: Color,
    private val errorSuffixColor: Color,
) {
    // Colour of the typed text; like every method that calls pick, it must run during composition.
    @Composable
    fun textColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(enabled, isError, interactionSource, focusedTextColor, unfocusedTextColor, disabledTextColor, errorTextColor)

    // Fill behind the text and icons.
    @Composable
    fun containerColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(
            enabled, isError, interactionSource,
            focusedContainerColor, unfocusedContainerColor, disabledContainerColor, errorContainerColor,
        )

    // In error the label takes errorLabelColor even while focused.
    @Composable
    fun labelColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(enabled, isError, interactionSource, focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor)

    /** The colour of the leading icon. */
    @Composable
    fun iconColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(
            enabled, isError, interactionSource,
            focusedLeadingIconColor, unfocusedLeadingIconColor, disabledLeadingIconColor, errorLeadingIconColor,
        )

    // Chosen apart from the leading icon's colour, so the two icons can differ in each state.
    @Composable
    fun trailingIconColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(
            enabled, isError, interactionSource,
            focusedTrailingIconColor, unfocusedTrailingIconColor, disabledTrailingIconColor, errorTrailingIconColor,
        )

    @Composable
    fun hintColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(enabled, isError, interactionSource, focusedHintColor, unfocusedHintColor, disabledHintColor, errorHintColor)

    // A field in error shows errorSupportingTextColor whether it is focused or not.
    @Composable
    fun supportingTextColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(
            enabled, isError, interactionSource,
            focusedSupportingTextColor, unfocusedSupportingTextColor, disabledSupportingTextColor, errorSupportingTextColor,
        )

    // Prefix and suffix follow the same state order as every other part.
    @Composable
    fun prefixColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(enabled, isError, interactionSource, focusedPrefixColor, unfocusedPrefixColor, disabledPrefixColor, errorPrefixColor)

    @Composable
    fun suffixColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        pick(enabled, isError, interactionSource, focusedSuffixColor, unfocusedSuffixColor, disabledSuffixColor, errorSuffixColor)

    // Depends only on isError: a disabled field still gets caretColor, and no focus is collected
    // here.
    @Composable
    fun cursorColor(isError: Boolean): State<Color> = rememberUpdatedState(if (isError) errorCaretColor else caretColor)

    // A plain getter that returns the same selection colours in every state.
    fun selectionColors(): TextSelectionColors = selectionColors

    // The four colours must come in focused, unfocused, disabled, error order; swapping two of
    // them swaps the states they show.
    @Composable
    private fun pick(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        focused: Color,
        unfocused: Color,
        disabled: Color,
        error: Color,
    ): State<Color> {
        // Each call collects focus interactions from interactionSource on its own. Reading
        // isFocused here recomposes the caller when focus comes or goes.
        val isFocused by interactionSource.collectIsFocusedAsState()
        // Keeps one State object across recompositions and writes the newly chosen colour into it.
        return rememberUpdatedState(
            when {
                // Disabled wins: enabled false with isError true gives the disabled colour.
                !enabled -> disabled
                // An enabled field in error gets the error colour, focused or not.
                isError -> error
                // Focus counts only when the field is enabled and not in error. For example, a
                // focused field gets the focused colour, and after it loses focus it gets the
                // unfocused colour on the next recomposition.
                isFocused -> focused
                else -> unfocused
            },
        )
    }
}
