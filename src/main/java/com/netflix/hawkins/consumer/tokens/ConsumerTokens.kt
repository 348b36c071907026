package com.netflix.hawkins.consumer.tokens

/** The consumer design system's component tokens: each belongs to a [Group], and the token sets come in [Variant]s. */
object ConsumerTokens {
    sealed interface Group {
        /** The group of a component's default look. */
        object Default : Group
    }

    enum class Variant {
        Base,
    }
}
