package com.netflix.hawkins.consumer.tokens

object Token {
    /** Text styles of the SDK's screens: a heading over a part, and body text. */
    enum class Typography(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        Heading(com.netflix.hawkins.consumer.tokens.Typography.Token.Heading4.style),
        Body(com.netflix.hawkins.consumer.tokens.Typography.Style.Body),
        Title(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 700, 22)),
        InfoText(com.netflix.hawkins.consumer.tokens.Typography.Style(12, 400, 16)),
        Headline(com.netflix.hawkins.consumer.tokens.Typography.Style(20, 700, 28)),
        Large(com.netflix.hawkins.consumer.tokens.Typography.Token.Heading2.style),
        Small(com.netflix.hawkins.consumer.tokens.Typography.Token.Heading6.style),
    }

    /** General foreground colours, dark and light ARGB. */
    enum class Color(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        ForegroundPrimary(0xFFFFFFFF, 0xFF141414),
        ForegroundSecondary(0xFFB3B3B3, 0xFF6D6D6D),
        SheetBackground(0xFF181818, 0xFFFFFFFF),
        TitleText(0xFFFFFFFF, 0xFF141414),
        InfoText(0xFF808080, 0xFF6D6D6D),
        DialogBackground(0xFF181818, 0xFFFFFFFF),
        BodyText(0xFFB3B3B3, 0xFF6D6D6D),
        Background(0xFF404040, 0xFFE5E5E5),
        Text(0xFFFFFFFF, 0xFF141414),
        CardBackground(0xFF2F2F2F, 0xFFF2F2F2),
        SecondaryText(0xFFB3B3B3, 0xFF6D6D6D),
    }

    /** The discovery profile gate's page colour, dark and light ARGB. */
    enum class ColorToken(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        Background(0xFF141414, 0xFFFFFFFF),
    }

    /** Sizes of the inputs in dp, by position: small and standard horizontal padding, small and
     * standard vertical padding, icon spacing, supporting-text top padding, helper spacing, icon
     * vertical padding and icon end padding. */
    enum class Dimension(val value: Float) {
        InputValue1(12f),
        InputValue2(16f),
        InputValue3(8f),
        InputValue4(12f),
        InputValue5(12f),
        InputValue6(4f),
        InputValue7(4f),
        InputValue8(2f),
        InputValue9(4f),
        InputValue10(0f),
        InputValue11(0f),
        InputValue12(0f),
        InputPhoneNumberValue1(12f),
        InputPhoneNumberValue2(16f),
        InputPhoneNumberValue3(8f),
        InputPhoneNumberValue4(12f),
        InputPhoneNumberValue5(8f),
        InputPhoneNumberValue6(4f),
        InputPhoneNumberValue7(4f),
        InputPhoneNumberValue8(2f),
        InputPhoneNumberValue9(4f),
        InputPhoneNumberValue10(0f),
        InputPhoneNumberValue11(0f),
        InputPhoneNumberValue12(0f),
        InputTextAreaValue1(12f),
        InputTextAreaValue2(16f),
        InputTextAreaValue3(8f),
        InputTextAreaValue4(12f),
        InputTextAreaValue5(12f),
        InputTextAreaValue6(4f),
        InputTextAreaValue7(4f),
        InputTextAreaValue8(2f),
        InputTextAreaValue9(4f),
    }
}
