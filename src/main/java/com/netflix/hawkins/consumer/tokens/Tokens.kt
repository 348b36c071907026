package com.netflix.hawkins.consumer.tokens

/** The tokens of the player gate's number pad keys, the kids welcome screen and the account transfer dialog. */
object Tokens {
    /** Key colours, dark and light ARGB (the button colours of the semantic set). */
    enum class Color(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        ButtonPrimaryBackground(0xFFFFFFFF, 0xFF141414),
        ButtonPrimaryForeground(0xFF000000, 0xFFFFFFFF),
        ButtonPrimaryBackgroundDisabled(0x33FFFFFF, 0x1F000000),
        ButtonPrimaryForegroundDisabled(0x66FFFFFF, 0x61000000),
        ButtonPrimaryRipple(0x33000000, 0x33FFFFFF),
        ButtonSecondaryBackground(0xFF6D6D6D, 0xFFE6E6E6),
        ButtonSecondaryForeground(0xFFFFFFFF, 0xFF141414),
        ButtonSecondaryBackgroundDisabled(0x33FFFFFF, 0x1F000000),
        ButtonSecondaryForegroundDisabled(0x66FFFFFF, 0x61000000),
        ButtonSecondaryRipple(0x33FFFFFF, 0x33000000),
        ButtonTertiaryBackground(0x00000000, 0x00000000),
        ButtonTertiaryForeground(0xFFFFFFFF, 0xFF141414),
        ButtonTertiaryForegroundDisabled(0x66FFFFFF, 0x61000000),
        ButtonTertiaryRipple(0x33FFFFFF, 0x33000000),
        ButtonSupplementalBackground(0x00000000, 0x00000000),
        ButtonSupplementalBrandForeground(0xFFFFFFFF, 0xFF141414),
        ButtonSupplementalBackgroundDisabled(0x00000000, 0x00000000),
        ButtonSupplementalForegroundDisabled(0x66FFFFFF, 0x61000000),
        ButtonSupplementalRipple(0x33FFFFFF, 0x33000000),
        ButtonSupplementalBorder(0xFF808080, 0xFF808080),
        ButtonSupplementalBorderDisabled(0x33FFFFFF, 0x1F000000),
        ButtonBrandBackground(0xFFE50914, 0xFFE50914),
        ButtonBrandBackgroundDisabled(0x66E50914, 0x66E50914),
        ButtonBrandForegroundDisabled(0x99FFFFFF, 0x99FFFFFF),
        ButtonBrandRipple(0x33FFFFFF, 0x33FFFFFF),
        ButtonBrandBorder(0xFFE50914, 0xFFE50914),
        ButtonBrandBorderDisabled(0x66E50914, 0x66E50914),
    }

    /** Text and background colours of the kids welcome screen. */
    enum class ColorToken(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        Foreground(0xFFFFFFFF, 0xFF141414),
        Background(0xFF141414, 0xFFFFFFFF),
    }

    /** Colours of the account transfer's confirmation card. */
    enum class ColorTokens(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        CardContainer(0xFF232323, 0xFFFFFFFF),
        CardContent(0xFFFFFFFF, 0xFF141414),
        CardBorder(0xFF404040, 0xFFD6D6D6),
        Title(0xFFFFFFFF, 0xFF141414),
        Description(0xFFB3B3B3, 0xFF6D6D6D),
    }

    /** Text styles of the account transfer's confirmation card. */
    enum class TypographyTokens(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        Title(com.netflix.hawkins.consumer.tokens.Typography.Style(24, 700, 32)),
        Description(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 400, 24)),
    }

    enum class Typography(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        ButtonLabel(com.netflix.hawkins.consumer.tokens.Typography.Style(24, 500, 32)),
        Heading(com.netflix.hawkins.consumer.tokens.Typography.Style(24, 700, 32)),
        Body(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 400, 24)),
    }
}
