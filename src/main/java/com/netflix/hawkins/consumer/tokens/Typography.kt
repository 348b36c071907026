package com.netflix.hawkins.consumer.tokens

/** Typography tokens: each [Token] holds a [Style], turned into a TextStyle by `textStyleFor()`. */
object Typography {
    /** Sizes in sp, weight 1..1000. */
    class Style(val fontSize: Int, val fontWeight: Int, val lineHeight: Int, val font: FontName = FontName.NETFLIX_SANS) {
        enum class FontName {
            NETFLIX_SANS,
        }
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
