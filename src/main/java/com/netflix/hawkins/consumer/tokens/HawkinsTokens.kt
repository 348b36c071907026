/*
 * Holds fixed token tables for several components. The colour enums implement the shared colour
 * ColorToken interface with a dark and a light ARGB value per entry. The typography enums wrap a
 * Typography.Style that callers turn into a TextStyle with textStyleFor. Nothing here picks
 * between the dark and light values; that is left to the code that resolves a token against a
 * theme.
 */
package com.netflix.hawkins.consumer.tokens

object HawkinsTokens {
    /** Colours of the selectable chip, dark and light ARGB. */
    enum class ColorToken(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        /**
         * The first argument is the dark value and the second the light one, as in the
         * constructor. Several entries here and in the other enums repeat the same pair, but each
         * is a separate constant, so changing one leaves the others as they are.
         */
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
        Border(0xFF404040, 0xFFD6D6D6),
        TextSecondary(0xFFB3B3B3, 0xFF6D6D6D),
    }

    /** Colours of the number pad's pin code display, dark and light ARGB. */
    enum class Color(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        InputMessageDefault(0xFFB3B3B3, 0xFF6D6D6D),
        InputMessageError(0xFFEB3942, 0xFFC11119),
        InputMessageWarning(0xFFF5C518, 0xFF9A6B00),
        InputMessageSuccess(0xFF46D369, 0xFF1A8F3B),
        InputBorderDefault(0xFF808080, 0xFF808080),
        InputBorderActiveDefault(0xFFFFFFFF, 0xFF141414),
        InputBorderError(0xFFEB3942, 0xFFC11119),
        InputBorderWarning(0xFFF5C518, 0xFF9A6B00),
        InputBorderSuccess(0xFF46D369, 0xFF1A8F3B),
        InputText(0xFFFFFFFF, 0xFF141414),
        InputTextDisabled(0xFFB3B3B3, 0xFF6D6D6D),
        InputHelperText(0xFFB3B3B3, 0xFF6D6D6D),
    }

    /** Text styles of the number pad's pin code display, and the SDK's full-screen body text. */
    enum class Typography(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        /**
         * InputMessage builds its own Style from three numbers, while Default, Label and Caption
         * reuse predefined Typography.Style values.
         */
        InputMessage(com.netflix.hawkins.consumer.tokens.Typography.Style(14, 400, 20)),
        Default(com.netflix.hawkins.consumer.tokens.Typography.Style.Body),
        Label(com.netflix.hawkins.consumer.tokens.Typography.Style.LabelSmall),
        Title(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 700, 22)),
        Caption(com.netflix.hawkins.consumer.tokens.Typography.Style.Caption),
    }

    /** Colours of the social menu's profile card, dark and light ARGB. */
    enum class ColorTokens(override val dark: Long, override val light: Long) :
        com.netflix.hawkins.consumer.tokens.color.ColorToken {
        Surface(0xFF2F2F2F, 0xFFF2F2F2),
        Icon(0xFFB3B3B3, 0xFF6D6D6D),
        TextPrimary(0xFFFFFFFF, 0xFF141414),
        TextSecondary(0xFFB3B3B3, 0xFF6D6D6D),
        TextStatus(0xFF46D369, 0xFF1A8F3B),
        Online(0xFF46D369, 0xFF1A8F3B),
        StatusDotFill(0xFF808080, 0xFF808080),
        Ring(0xFFB3B3B3, 0xFF6D6D6D),
        NavigationBar(0xFF141414, 0xFFFFFFFF),
        SheetBackground(0xFF2F2F2F, 0xFFF2F2F2),
        SectionTitle(0xFFFFFFFF, 0xFF141414),
    }

    /** Text styles of the social menu's profile card. */
    enum class TypographyTokens(val style: com.netflix.hawkins.consumer.tokens.Typography.Style) {
        /**
         * Uses the same numbers as Typography.Title, but the two are separate values and do not
         * follow each other.
         */
        Title(com.netflix.hawkins.consumer.tokens.Typography.Style(16, 700, 22)),
        Body(com.netflix.hawkins.consumer.tokens.Typography.Style(14, 400, 20)),
    }

    /** Text styles of the discovery menu's bottom menu. */
    object HawkinsTextStyles {
        /**
         * This is a ready Compose TextStyle rather than a token, so it skips textStyleFor. Its 16
         * sp size and 22 sp line height are set here by hand and do not follow the token styles.
         */
        val Title = androidx.compose.ui.text.TextStyle(
            fontSize = androidx.compose.ui.unit.TextUnit(16f, androidx.compose.ui.unit.TextUnitType.Sp),
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            lineHeight = androidx.compose.ui.unit.TextUnit(22f, androidx.compose.ui.unit.TextUnitType.Sp),
        )
    }

    /** Text colours, dark and light ARGB. */
    enum class TextColor(override val dark: Long, override val light: Long) : com.netflix.hawkins.consumer.tokens.color.ColorToken {
        /**
         * This is the only entry. HawkinsText with markdown content turns it into a Color through
         * colorOf.
         */
        Default(0xFFFFFFFF, 0xFF141414),
    }
}
