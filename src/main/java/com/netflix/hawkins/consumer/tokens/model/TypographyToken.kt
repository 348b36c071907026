package com.netflix.hawkins.consumer.tokens.model

import com.netflix.hawkins.consumer.tokens.Typography

/** Text styles of the pin code input. */
enum class TypographyToken(val style: Typography.Style) {
    PinCodeSmall(Typography.Style(28, 500, 36)),
    PinCodeStandard(Typography.Style(36, 500, 44)),
    LabelMedium(Typography.Style(14, 500, 20)),
}
