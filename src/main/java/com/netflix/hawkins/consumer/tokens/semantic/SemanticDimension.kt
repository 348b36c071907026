package com.netflix.hawkins.consumer.tokens.semantic

/** Semantic sizes of the buttons, in dp. */
enum class SemanticDimension(val value: Float) {
    ButtonBorderWidth(1f),
    ButtonPaddingSmall(4f),
    ButtonPaddingStandard(8f),
    ButtonPaddingLarge(12f),
    ButtonCornerRadiusSmall(2f),
    ButtonCornerRadiusStandard(4f),
    ButtonCornerRadiusLarge(6f),
}
