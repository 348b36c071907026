package com.netflix.hawkins.consumer.tokens

/** Typography tokens: each [Token] holds a [Style], turned into a TextStyle by `textStyleFor()`. */
object Typography {
    /** Sizes in sp, weight 1..1000. */
    class Style(val fontSize: Int, val fontWeight: Int, val lineHeight: Int, val font: FontName = FontName.NETFLIX_SANS) {
        enum class FontName {
            NETFLIX_SANS,
        }

        companion object {
            val Body = Style(16, 400, 24)
            val Caption = Style(12, 400, 16)
            val LabelLarge = Style(16, 400, 24)
            val LabelSmall = Style(12, 500, 16)
        }
    }

    /** The font family a style is drawn in: [Platform] is the device's default font. */
    enum class Family {
        Platform,
    }

    enum class Token(val style: Style) {
        Heading1(Style(32, 700, 40)),
        Heading2(Style(28, 700, 36)),
        Heading3(Style(24, 700, 32)),
        Heading4(Style(20, 700, 28)),
        Heading5(Style(18, 500, 24)),
        Heading6(Style(16, 500, 22)),
    }
}
