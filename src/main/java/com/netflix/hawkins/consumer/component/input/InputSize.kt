package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp

/** The text field's name for [HawkinsInputSize]. */
typealias InputSize = HawkinsInputSize

/** The text field's name for the [InputDimensions] of a kind of input. */
typealias InputSpacing = InputDimensions

// The named slots of InputDimensions, in the order of its values.
val InputDimensions.smallHorizontalPadding: Dp get() = value1
val InputDimensions.standardHorizontalPadding: Dp get() = value2
val InputDimensions.smallVerticalPadding: Dp get() = value3
val InputDimensions.standardVerticalPadding: Dp get() = value4
val InputDimensions.iconSpacing: Dp get() = value5
val InputDimensions.supportingTopPadding: Dp get() = value6
val InputDimensions.helperSpacing: Dp get() = value7
val InputDimensions.iconVerticalPadding: Dp get() = value8
val InputDimensions.iconEndPadding: Dp get() = value9

/** The text area's name for the [InputDimensions] of a kind of input. */
typealias InputType = InputDimensions

/** The text area's name for the [InputSize] of its field. */
typealias InputVariant = InputSize

/** The text area's name for its line limits: a fixed [InputMetric.Count] or a [InputMetric.Sized] range. */
typealias InputLines = InputMetric
