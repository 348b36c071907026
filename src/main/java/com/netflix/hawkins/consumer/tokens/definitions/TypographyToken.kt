package com.netflix.hawkins.consumer.tokens.definitions

import com.netflix.hawkins.consumer.tokens.Typography

/** Text styles of the labelled checkbox. */
enum class TypographyToken(val style: Typography.Style) {
    Label(Typography.Style(16, 500, 20)),
    Body(Typography.Style(14, 400, 20)),
}
