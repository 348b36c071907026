package com.netflix.hawkins.consumer.tokens.definitions

/** Sizes of the labelled checkbox, in dp. */
enum class DimensionToken(val value: Float) {
    LabelTopPadding(12f),
    ContentSpacing(4f),
    IconEndPadding(4f),
}
