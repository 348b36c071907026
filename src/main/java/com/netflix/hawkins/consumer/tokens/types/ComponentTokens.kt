package com.netflix.hawkins.consumer.tokens.types

import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.color.ColorToken

/** Colours of the page's headline sections, dark and light ARGB. */
enum class ColorSet(override val dark: Long, override val light: Long) : ColorToken {
    DefaultBackground(0xFF141414, 0xFFFFFFFF),
    SubtleFont(0xFFB3B3B3, 0xFF6D6D6D),
}

/** Text sizes of the page's headline sections. */
enum class InputComponentsType(val style: Typography.Style) {
    Large(Typography.Style(20, 700, 28)),
    ExtraSmall(Typography.Style.Caption),
}
