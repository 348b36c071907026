/*
 * Models the icon states an input can show, and draws each one. Render switches on the concrete
 * subclass. Alert, Check and Info each draw a Material Icon from a HawkinsIcon painter, tinted by
 * colors.iconColor from the enabled, error and interaction state. Loading draws a Standard
 * CircularProgress, and Empty draws nothing. Alert, Check and Empty carry a string value, while
 * Info and Loading pass null.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.component.progress.CircularProgress
import com.netflix.hawkins.consumer.component.progress.ProgressVariant
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.design.input.InputColors

sealed class InputIcon(
    val value: String?,
) {
    
    class Empty(value: String) : InputIcon(value)
    
    @Composable
    fun Render(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: MutableInteractionSource,
        colors: InputColors,
        modifier: Modifier = Modifier,
    ) {
        /**
         * The when covers all five subclasses with no else branch, so adding a subclass fails to
         * compile until it gets a case here.
         */
        when (this) {
            is Alert -> {
                Icon(
                    painter = painterResource(HawkinsIcon.Warning.standard),
                    contentDescription = null,
                    modifier = modifier,
                    tint = colors.iconColor(enabled, isError, interactionSource).value,
                )
            }
            
            is Check -> {
                Icon(
                    painter = painterResource(HawkinsIcon.Checkmark.standard),
                    contentDescription = null,
                    modifier = modifier,
                    tint = colors.iconColor(enabled, isError, interactionSource).value,
                )
            }
            
            is Empty -> {}
            is Info -> {
                Icon(
                    painter = painterResource(HawkinsIcon.CircleExclamationPoint.standard),
                    contentDescription = null,
                    modifier = modifier,
                    tint = colors.iconColor(enabled, isError, interactionSource).value,
                )
            }
            
            is Loading -> {
                // Loading ignores colors, enabled and isError, because its color comes from the
                // Standard progress variant and the current theme.
                CircularProgress(
                    modifier = modifier,
                    variant = ProgressVariant.Standard,
                )
            }
        }
    }
    
    /**
     * Returns only the subclass name, such as "Alert", so value never appears in the string.
     */
    override fun toString(): String {
        return this.javaClass.simpleName
    }
    
    class Alert(value: String) : InputIcon(value)
    
    class Check(value: String) : InputIcon(value)
    
    class Info : InputIcon(null)
    
    class Loading : InputIcon(null)
}
