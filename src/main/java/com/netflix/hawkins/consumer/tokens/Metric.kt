/*
 * Lists the text link's colours, each a dark and light ARGB pair that resolves like any
 * ColorToken, and its two text styles.
 */
package com.netflix.hawkins.consumer.tokens

/** Colour and type tokens of the text link. */
object Metric {
    enum class ColorToken(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        LinkPrimary(0xFFFFFFFF, 0xFF141414),
        LinkPrimaryPressed(0xFFB3B3B3, 0xFF6D6D6D),
        /**
         * Disabled values are translucent: the alpha byte drops from 0xFF to 0x66 in dark and to
         * 0x61 in light.
         */
        LinkPrimaryDisabled(0x66FFFFFF, 0x61000000),
        LinkSecondary(0xFF448EF4, 0xFF0071EB),
        LinkSecondaryPressed(0xFF2A6BC4, 0xFF00509E),
        LinkSecondaryDisabled(0x66448EF4, 0x660071EB),
    }

    enum class TypographyToken(val style: Typography.Style) {
        MdSysTypeLabelSmall(Typography.Style(14, 500, 20)),
        MdSysTypeBodySmall(Typography.Style(14, 400, 20)),
    }
}
