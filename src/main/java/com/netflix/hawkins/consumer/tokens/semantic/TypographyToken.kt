package com.netflix.hawkins.consumer.tokens.semantic

import com.netflix.hawkins.consumer.tokens.Typography

/** Semantic text styles of badges, dialogs and the player card. */
enum class TypographyToken(val style: Typography.Style) {
    BadgeLabel(Typography.Style(12, 700, 16)),
    Title(Typography.Style(20, 700, 28)),
    Body(Typography.Style(16, 400, 24)),
    Heading(Typography.Style(20, 700, 28)),
    Caption(Typography.Style.Caption),
    PlayerName(Typography.Style(20, 700, 28)),
    Label(Typography.Style(14, 500, 20)),
}
