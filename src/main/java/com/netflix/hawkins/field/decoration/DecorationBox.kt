/*
 * Builds a Hawkins-type field decoration by working out content padding and a default container,
 * then handing every slot to DecorationLayout. DecorationBox takes its defaults from earlier
 * parameters: colors from metric, and padding from leading, requesters and validator. It wraps the
 * layout in ProvideInputDimensions and ProvideInputSize, and by default draws the background
 * through DecorationContainer. The private dp values at the end back the public size getters.
 */
package com.netflix.hawkins.field.decoration

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.input.InputDimensions
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.smallHorizontalPadding
import com.netflix.hawkins.consumer.component.input.smallVerticalPadding
import com.netflix.hawkins.consumer.component.input.standardHorizontalPadding
import com.netflix.hawkins.consumer.component.input.standardVerticalPadding
import com.netflix.hawkins.field.core.DecorationLayout
import com.netflix.hawkins.field.core.FieldColors
import com.netflix.hawkins.field.core.FieldDefaults
import com.netflix.hawkins.field.core.FieldType

/**
 * Returns 56.dp.
 */
fun getLargeSize() = largeSize

/**
 * Returns 48.dp.
 */
fun getSmallSize() = smallSize

/**
 * Returns 0.dp.
 */
fun getZeroSize() = zeroSize

/**
 * metric is read only when colors is left at its default. The default placeholder passes vertical
 * into DecorationContainer's hasImage position and hasLeading into its lower position.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun DecorationBox(
    metric: FieldDefaults,
    padding: String,
    measure: @Composable () -> Unit,
    vertical: Boolean,
    hasImage: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: InteractionSource,
    requesters: InputSize,
    validator: InputDimensions,
    hasLeading: Boolean = false,
    leading: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supporting: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    containerShape: Shape = FieldDefaults.getShape(),
    colors: FieldColors = metric.colors(),
    // Without a leading slot the default padding is used; otherwise it depends on the input size.
    contentPadding: PaddingValues =
        if (leading == null) {
            // The choice depends on whether leading is null, not on hasLeading, so hasLeading =
            // true with no leading slot still gets the default padding.
            FieldDefaults.contentPadding()
        } else {
            // The when covers Small and Standard, so a Small field takes validator's small
            // horizontal padding and a Standard field takes the standard one.
            val horizontalPadding = when (requesters) {
                InputSize.Small -> validator.smallHorizontalPadding
                InputSize.Standard -> validator.standardHorizontalPadding
            }
            // Any size other than Small falls through to the standard vertical padding, which
            // matches the horizontal choice for both sizes.
            val verticalPadding = if (requesters == InputSize.Small) {
                validator.smallVerticalPadding
            } else {
                validator.standardVerticalPadding
            }
            // The horizontal value fills the first two arguments and the vertical value fills the
            // last two, so each pair is equal.
            FieldDefaults.paddingOf(
                horizontalPadding,
                horizontalPadding,
                verticalPadding,
                verticalPadding
            )
        },
    placeholder: @Composable () -> Unit = {
        DecorationContainer(
            FieldDefaults,
            vertical,
            hasLeading,
            interactionSource,
            colors,
            containerShape
        )
    }
) {
    // The providers receive the same validator and requesters values that chose contentPadding, so
    // the layout inside them is given matching inputs.
    ProvideInputDimensions(validator) {
        ProvideInputSize(requesters) {
            // FieldType.Hawkins is fixed here, and padding and measure pass through unchanged.
            DecorationLayout(
                FieldType.Hawkins,
                padding,
                measure,
                visualTransformation,
                leading,
                text,
                icon,
                prefix,
                suffix,
                supporting,
                trailing,
                hasImage,
                vertical,
                hasLeading,
                interactionSource,
                contentPadding,
                colors,
                placeholder
            )
        }
    }
}

/**
 * Fills the given shape with the container color resolved from the colors.
 */
@Composable
fun DecorationContainer(
    metric: FieldDefaults,
    hasImage: Boolean,
    lower: Boolean,
    source: InteractionSource,
    colors: FieldColors,
    shape: Shape = FieldDefaults.getShape()
) {
    // The Box has no children and no size modifier, so it paints only the area its constraints
    // allow. The color is read from the value that containerColor returns for hasImage, lower and
    // source.
    Box(
        Modifier.background(colors.containerColor(hasImage, lower, source).value, shape)
    )
}

/**
 * These values are private, so callers reach them only through the getter functions above.
 */
private val largeSize = 56.dp
private val smallSize = 48.dp
private val zeroSize = 0.dp
