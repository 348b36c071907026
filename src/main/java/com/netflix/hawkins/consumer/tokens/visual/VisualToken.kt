package com.netflix.hawkins.consumer.tokens.visual

/** Whether a visual (an icon or an image) is given by name or left unspecified. */
sealed interface VisualToken {
    data object Unspecified : VisualToken
    data object Named : VisualToken
}
