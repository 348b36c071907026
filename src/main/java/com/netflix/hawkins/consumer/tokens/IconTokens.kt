package com.netflix.hawkins.consumer.tokens

object IconTokens {
    /** The icon size tokens that a badge pairs with its icon size. */
    enum class Metric {
        Small,
        Standard,
    }
}
