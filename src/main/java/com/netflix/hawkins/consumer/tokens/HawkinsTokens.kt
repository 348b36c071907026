package com.netflix.hawkins.consumer.tokens

object HawkinsTokens {
    /** Colours of the selectable chip, dark and light ARGB. */
    enum class ColorToken(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        SelectedCompactBackground(0xFFFFFFFF, 0xFF141414),
        SelectedCompactForeground(0xFF000000, 0xFFFFFFFF),
        SelectedBackground(0xFFFFFFFF, 0xFF141414),
        SelectedForeground(0xFF000000, 0xFFFFFFFF),
        CompactBackground(0xFF2F2F2F, 0xFFE6E6E6),
        CompactForeground(0xFFB3B3B3, 0xFF6D6D6D),
        DefaultBackground(0xFF141414, 0xFFFFFFFF),
        DefaultForeground(0xFFFFFFFF, 0xFF141414),
        Ripple(0x33FFFFFF, 0x33000000),
        SelectedBorder(0xFFFFFFFF, 0xFF141414),
        DefaultBorder(0xFF808080, 0xFF808080),
        ShimmerBase(0xFFFFFFFF, 0xFF000000),
        IconSuccess(0xFF2BB871, 0xFF1A8A52),
    }
}
