/*
 * Lets a button color come either as a concrete color value or as a theme token; the sealed base
 * makes a when over it exhaustive with just these two branches.
 */
package com.netflix.hawkins.consumer.component.button

import com.netflix.hawkins.consumer.tokens.ColorTokens

internal sealed class ButtonColor {
    data class Value(val value: ColorTokens.Value) : ButtonColor() {
        override fun toString() = "CompositeMetrics(putMetric=$value)"
    }

    data class Token(val token: ColorTokens.Token) : ButtonColor() {
        override fun toString() = "putMetric(putMetric=$token)"
    }
}
