/*
 * Holds the pin code input's colour pairs: the foregrounds, then a message colour and a border
 * colour for each of the default, invalid, success and warning states.
 */
package com.netflix.hawkins.consumer.tokens.model

/** Colours of the pin code input, dark and light ARGB. */
enum class ColorToken(override val dark: Long, override val light: Long) :
    com.netflix.hawkins.consumer.tokens.color.ColorToken {
    PinCodeForeground(0xFFFFFFFF, 0xFF141414),
    PinCodeForegroundAlternate(0xFFB3B3B3, 0xFF6D6D6D),
    PinCodeDefaultMessage(0xFFB3B3B3, 0xFF6D6D6D),
    PinCodeDefaultBorder(0xFF808080, 0xFF808080),
    PinCodeDefaultSelectedBorder(0xFFFFFFFF, 0xFF141414),
    /**
     * Invalid, success and warning each give message and border the same pair; PinCodeErrorText
     * repeats the invalid one.
     */
    PinCodeInvalidMessage(0xFFEB3942, 0xFFC11119),
    PinCodeInvalidBorder(0xFFEB3942, 0xFFC11119),
    PinCodeSuccessMessage(0xFF46D369, 0xFF1A8F3B),
    PinCodeSuccessBorder(0xFF46D369, 0xFF1A8F3B),
    PinCodeWarningMessage(0xFFF5C518, 0xFF9A6B00),
    PinCodeWarningBorder(0xFFF5C518, 0xFF9A6B00),
    PinCodeErrorText(0xFFEB3942, 0xFFC11119),
}
