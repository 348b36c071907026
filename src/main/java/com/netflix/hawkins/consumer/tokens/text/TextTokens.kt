package com.netflix.hawkins.consumer.tokens.text

import com.netflix.hawkins.consumer.tokens.Typography

/** Colour of plain text, dark and light ARGB. */
enum class TextColorToken(override val dark: Long, override val light: Long) :
    com.netflix.hawkins.consumer.tokens.color.ColorToken {
    Default(0xFFFFFFFF, 0xFF141414),
}

/** Style of plain text. */
enum class TextStyleToken(val style: Typography.Style) {
    Default(Typography.Style(14, 400, 20)),
}
