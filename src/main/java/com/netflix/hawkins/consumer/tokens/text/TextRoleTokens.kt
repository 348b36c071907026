package com.netflix.hawkins.consumer.tokens.text

import com.netflix.hawkins.consumer.tokens.Typography

/** Colours of secondary text lines: a detail and a status, dark and light ARGB. */
enum class ColorToken(override val dark: Long, override val light: Long) :
    com.netflix.hawkins.consumer.tokens.color.ColorToken {
    Detail(0xFFB3B3B3, 0xFF6D6D6D),
    Status(0xFF808080, 0xFF808080),
}

/** Styles of secondary text lines: a detail and a status. */
enum class TypographyToken(val style: Typography.Style) {
    Detail(Typography.Style(14, 400, 20)),
    Status(Typography.Style(12, 400, 16)),
}
