/*
 * Draws a material3 Button whose fill and content colours come from a background and foreground
 * pair, chosen by button type and resolved for the current theme. The label and the optional icon
 * sit in a vertically centred row inside it.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.semantic.SemanticColor
import com.netflix.hawkins.consumer.tokens.semantic.SemanticDimension

/** The Hawkins button with a label (and an icon before it), in the colours of its type. */
object diff {
    /**
     * Must be called during composition, since it reads LocalTheme.
     */
    @Composable
    fun CompositeMetrics(
        buttonType: HawkinsButtonType,
        label: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: HawkinsIcon? = null,
    ) {
        val theme = LocalTheme.current
        // Covers every HawkinsButtonType, so a new type will not compile until it gets a pair
        // here.
        val (background, foreground) = when (buttonType) {
            HawkinsButtonType.Primary -> SemanticColor.ButtonPrimaryBackground to SemanticColor.ButtonPrimaryForeground
            HawkinsButtonType.Secondary -> SemanticColor.ButtonSecondaryBackground to SemanticColor.ButtonSecondaryForeground
            HawkinsButtonType.Tertiary -> SemanticColor.ButtonTertiaryBackground to SemanticColor.ButtonTertiaryForeground
            HawkinsButtonType.Supplemental -> SemanticColor.ButtonSupplementalBackground to SemanticColor.ButtonSupplementalForeground
            HawkinsButtonType.Brand -> SemanticColor.ButtonBrandBackground to SemanticColor.ButtonBrandForeground
        }
        // The corner radius reads SemanticDimension's value as a plain number of dp.
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(SemanticDimension.ButtonCornerRadiusStandard.value.dp),
            colors = ButtonDefaults.buttonColors(containerColor = background.toColor(theme), contentColor = foreground.toColor(theme)),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon has a null description, so only the label is read out; an 8.dp gap
                // follows the icon.
                if (icon != null) {
                    // Always uses the icon's standard drawable, whatever the button's size.
                    Icon(painter = painterResource(icon.standard), contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                }
                // The label takes the button's content colour, which is the type's foreground.
                Text(label)
            }
        }
    }
}
