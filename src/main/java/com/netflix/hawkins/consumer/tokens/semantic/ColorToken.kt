/*
 * Each entry pairs a dark and a light ARGB value. Some keep one value in both themes, such as the
 * badge and selection reds.
 */
package com.netflix.hawkins.consumer.tokens.semantic

/** Semantic colours of badges, status dots, icons, dialogs and option rows and the player card, dark and light ARGB. */
enum class ColorToken(override val dark: Long, override val light: Long) :
    com.netflix.hawkins.consumer.tokens.color.ColorToken {
    BadgeBackground(0xFFE50914, 0xFFE50914),
    IconBackground(0xFF404040, 0xFFE6E6E6),
    StatusAvailable(0xFF46D369, 0xFF1A8F3B),
    StatusAway(0xFFF5C518, 0xFF9A6B00),
    TitleText(0xFFFFFFFF, 0xFF141414),
    BodyText(0xFFB3B3B3, 0xFF6D6D6D),
    DialogBackground(0xFF2B2B2B, 0xFFFFFFFF),
    TextPrimary(0xFFFFFFFF, 0xFF141414),
    TextSecondary(0xFFB3B3B3, 0xFF6D6D6D),
    Primary(0xFFFFFFFF, 0xFF141414),
    OnPrimary(0xFF000000, 0xFFFFFFFF),
    Surface(0xFF2F2F2F, 0xFFF2F2F2),
    SelectionIndicator(0xFFE50914, 0xFFE50914),
    SurfaceSecondary(0xFF262626, 0xFFE6E6E6),
    /**
     * Translucent wash, so the surface below shows through: white at alpha 0x33 in dark, black at
     * 0x1F in light.
     */
    EvidenceBackground(0x33FFFFFF, 0x1F000000),
    EvidenceIcon(0xFFB3B3B3, 0xFF6D6D6D),
    EvidenceText(0xFFB3B3B3, 0xFF6D6D6D),
    CardFallbackBackground(0xFF404040, 0xFFE6E6E6),
}
