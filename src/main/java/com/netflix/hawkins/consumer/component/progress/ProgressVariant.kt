/*
 * Selects which progress color token CircularProgress resolves for the theme.
 */
package com.netflix.hawkins.consumer.component.progress

enum class ProgressVariant {
    Brand,
    Standard,
}
