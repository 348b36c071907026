package com.netflix.hawkins.consumer.tokens.resolve

import com.netflix.hawkins.consumer.tokens.ConsumerTokens

/** Resolves a token set's variant to the group its tokens take: the base variant is the default group. */
object TokenResolver {
    fun resolve(variant: ConsumerTokens.Variant): ConsumerTokens.Group = when (variant) {
        ConsumerTokens.Variant.Base -> ConsumerTokens.Group.Default
    }
}
