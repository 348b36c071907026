package com.netflix.hawkins.consumer.tokens

/** The tokens of the player gate's number pad keys, the kids welcome screen and the account transfer dialog
 * (the keys' colours are the semantic set's, [com.netflix.hawkins.consumer.tokens.semantic.SemanticColor]). */
object Tokens {
    /** Text and background colours of the kids welcome screen, and the discovery menu's profile button. */
    enum class ColorToken(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        Foreground(0xFFFFFFFF, 0xFF141414),
        Background(0xFF141414, 0xFFFFFFFF),
        Primary(0xFFFFFFFF, 0xFF141414),
        Secondary(0xFFB3B3B3, 0xFF6D6D6D),
        Tertiary(0xFF808080, 0xFF808080),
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

    /** Text styles of the discovery menu's continue-playing label and profile button. */
    enum class TypographyToken(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        Label(com.netflix.hawkins.consumer.tokens.Typography.Style.LabelLarge),
        Title(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 700, 22)),
        Caption(com.netflix.hawkins.consumer.tokens.Typography.Style.Caption),
    }

    enum class Typography(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        ButtonLabel(com.netflix.hawkins.consumer.tokens.Typography.Style(24, 500, 32)),
        Heading(com.netflix.hawkins.consumer.tokens.Typography.Style(24, 700, 32)),
        Body(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 400, 24)),
    }
}
