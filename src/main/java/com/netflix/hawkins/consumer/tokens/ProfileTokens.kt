package com.netflix.hawkins.consumer.tokens

/** The tokens of the confirmed profile's card: its text colours, dark and light ARGB, and its text styles. */
object ProfileTokens {
    enum class ColorRole(override val dark: Long, override val light: Long) : com.netflix.hawkins.consumer.tokens.color.ColorToken {
        TextPrimary(0xFF141414, 0xFF141414),
        TextMuted(0xFF6D6D6D, 0xFF6D6D6D),
    }

    enum class TextStyle(val style: Typography.Style) {
        Headline(Typography.Token.Heading3.style),
        Body(Typography.Style(14, 400, 20)),
    }
}
