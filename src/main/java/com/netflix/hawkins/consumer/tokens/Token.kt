package com.netflix.hawkins.consumer.tokens

object Token {
    /** General foreground colours, dark and light ARGB. */
    enum class Color(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        ForegroundPrimary(0xFFFFFFFF, 0xFF141414),
        ForegroundSecondary(0xFFB3B3B3, 0xFF6D6D6D),
    }
}
