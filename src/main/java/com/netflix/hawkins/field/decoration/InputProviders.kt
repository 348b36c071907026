/*
 * Carries the decorated input's dimensions and size down the tree through static composition
 * locals. They default to Input dimensions and Standard size when no provider sits above.
 */
package com.netflix.hawkins.field.decoration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.hawkins.consumer.component.input.InputDimensions
import com.netflix.hawkins.consumer.component.input.InputSize

/** The dimensions and size of the input being decorated, read by `DecorationLayout`. */
val LocalInputDimensions = staticCompositionLocalOf { InputDimensions.Input }

val LocalInputSize = staticCompositionLocalOf { InputSize.Standard }

/**
 * Changing a static local's provided value recomposes everything under the provider, so these suit
 * values that rarely change.
 */
@Composable
fun ProvideInputDimensions(dimensions: InputDimensions, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalInputDimensions provides dimensions, content = content)

@Composable
fun ProvideInputSize(size: InputSize, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalInputSize provides size, content = content)
