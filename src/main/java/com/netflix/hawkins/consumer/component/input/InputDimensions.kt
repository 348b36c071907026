/*
 * Holds up to twelve Dp dimensions for each kind of input, each read from a Token.Dimension value
 * and converted with .dp when the enum is first loaded. Callers pick a constant and read value1 to
 * value12 by position, so each slot's meaning comes from the token it maps from. value10 to
 * value12 default to 0.dp, so a constant that leaves them out reports zero rather than failing.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Token

/**
 * Default Input component dimension values.
 */
public enum class InputDimensions(
    public val value1: Dp,
    public val value2: Dp,
    public val value3: Dp,
    public val value4: Dp,
    public val value5: Dp,
    public val value6: Dp,
    public val value7: Dp,
    public val value8: Dp,
    public val value9: Dp,
    public val value10: Dp = 0.dp,
    public val value11: Dp = 0.dp,
    public val value12: Dp = 0.dp
) {
    /**
     * Fills all twelve slots, each from the matching InputValue token.
     */
    Input(
        value1 = Token.Dimension.InputValue1.value.dp,
        value2 = Token.Dimension.InputValue2.value.dp,
        value3 = Token.Dimension.InputValue3.value.dp,
        value4 = Token.Dimension.InputValue4.value.dp,
        value5 = Token.Dimension.InputValue5.value.dp,
        value6 = Token.Dimension.InputValue6.value.dp,
        value7 = Token.Dimension.InputValue7.value.dp,
        value8 = Token.Dimension.InputValue8.value.dp,
        value9 = Token.Dimension.InputValue9.value.dp,
        value10 = Token.Dimension.InputValue10.value.dp,
        value11 = Token.Dimension.InputValue11.value.dp,
        value12 = Token.Dimension.InputValue12.value.dp
    ),
    /**
     * Uses the same twelve-slot layout as Input but reads the phone number tokens, so slot N here
     * lines up with slot N in Input.
     */
    InputPhoneNumber(
        value1 = Token.Dimension.InputPhoneNumberValue1.value.dp,
        value2 = Token.Dimension.InputPhoneNumberValue2.value.dp,
        value3 = Token.Dimension.InputPhoneNumberValue3.value.dp,
        value4 = Token.Dimension.InputPhoneNumberValue4.value.dp,
        value5 = Token.Dimension.InputPhoneNumberValue5.value.dp,
        value6 = Token.Dimension.InputPhoneNumberValue6.value.dp,
        value7 = Token.Dimension.InputPhoneNumberValue7.value.dp,
        value8 = Token.Dimension.InputPhoneNumberValue8.value.dp,
        value9 = Token.Dimension.InputPhoneNumberValue9.value.dp,
        value10 = Token.Dimension.InputPhoneNumberValue10.value.dp,
        value11 = Token.Dimension.InputPhoneNumberValue11.value.dp,
        value12 = Token.Dimension.InputPhoneNumberValue12.value.dp,
    ),
    /**
     * Sets only nine slots, so value10, value11 and value12 fall back to 0.dp, and code that reads
     * those slots for a text area gets zero.
     */
    InputTextArea(
        value1 = Token.Dimension.InputTextAreaValue1.value.dp,
        value2 = Token.Dimension.InputTextAreaValue2.value.dp,
        value3 = Token.Dimension.InputTextAreaValue3.value.dp,
        value4 = Token.Dimension.InputTextAreaValue4.value.dp,
        value5 = Token.Dimension.InputTextAreaValue5.value.dp,
        value6 = Token.Dimension.InputTextAreaValue6.value.dp,
        value7 = Token.Dimension.InputTextAreaValue7.value.dp,
        value8 = Token.Dimension.InputTextAreaValue8.value.dp,
        value9 = Token.Dimension.InputTextAreaValue9.value.dp
    ),
}
