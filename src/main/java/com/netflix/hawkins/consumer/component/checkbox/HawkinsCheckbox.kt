/*
 * Draws a themed Material3 checkbox in a row with an optional column holding a label, secondary
 * content and helper text, taking colors, typography and spacing from Hawkins tokens for the given
 * theme. Toggling is handled by toggleable modifiers on the row, on the box and on the label, and
 * each calls the same optional onCheckedChange with the new value. The Material Checkbox gets a
 * null click handler, so it only draws the state it is given. Helper text on the metric switches
 * the box to accent colors and, while enabled, adds an icon and helper line under the content.
 */
package com.netflix.hawkins.consumer.component.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.label.HawkinsLabelText
import com.netflix.hawkins.consumer.component.ripple.RippleSpec
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalHawkinsTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken
import com.netflix.hawkins.consumer.tokens.definitions.DimensionToken
import com.netflix.hawkins.consumer.tokens.definitions.TypographyToken

/**
 * A two-state Hawkins Label Checkbox.
 *
 * <p>The checkbox can be tapped to toggle on or off.
 *  If a [checkboxMetric] is supplied, then the [checkboxMetric] will determine the label text and its content.
 *
 * <ul>
 *  <li>[modifier] Modifiers to be applied to the checkbox.</li>
 *  <li>[checked] Whether Checkbox is on or off.</li>
 *  <li>[onCheckedChange] Invoked when Checkbox is clicked.</li>
 *  <li>[checkboxMetric] The metric data for the Label Checkbox</li>
 *  <li>[theme] The Hawkins design token theme. [LocalHawkinsTheme] value if not specified.</li>
 *  <li>[enabled] Controls the enabled state of the Checkbox.
 *                When `false`, this Checkbox will not be selectable and appear disabled.</li>
 *  <li>[interactionSource] [MutableInteractionSource] representing the stream of [Interaction]s for
 * this Checkbox. You can create and pass in your own remembered [MutableInteractionSource] if you
 * want to observe [Interaction]s and customize the appearance / behavior of this Checkbox in different
 * interaction states.</li>
 * </ul>
 */
@Composable
fun HawkinsCheckbox(
    checked: Boolean,
    checkboxMetric: CheckboxMetric?,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalHawkinsTheme.current,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Binds the Ripple color token to the current theme; the resulting configuration is provided
    // below, so the ripple() on the box uses themed colors instead of the Material defaults.
    val rippleSpec =
        RippleSpec(theme = theme, boundColor = ColorToken.Ripple)
    // True only when a metric is given and its helperText is non-null. With a null metric it is
    // false, so the plain checkbox color tokens are used.
    val hasCaption = checkboxMetric?.helperText != null

    // Everything inside this block, including the ripple() indication on the box, reads the themed
    // ripple configuration from this provider.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(rippleSpec)) {
        // The row toggles on taps anywhere in it but draws no indication of its own. Its presses
        // go into the same interactionSource that is passed to the box's ripple and to the
        // Checkbox, so those can react to presses on the row.
        Row(
            modifier =
                modifier
                    // This ensures the entire row is clickable including label
                    .toggleable(
                        value = checked,
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.Checkbox,
                        onValueChange = { onCheckedChange?.invoke(it) },
                    )
                    .semantics(mergeDescendants = false) {
                        // Exposes the checked value as selected; mergeDescendants = false keeps
                        // the children's semantics from being folded into this node.
                        selected = checked
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Picks the checked fill by caption: with helper text it uses AccentChecked, without
            // it CheckboxChecked.
            val checkedBoxColor =
                if (hasCaption) {
                    resolveColor(ColorToken.AccentChecked, theme)
                } else {
                    resolveColor(ColorToken.CheckboxChecked, theme)
                }
            // Same choice as above for the unchecked outline: AccentUnchecked with helper text,
            // CheckboxUnchecked without.
            val uncheckedBoxColor =
                if (hasCaption) {
                    resolveColor(ColorToken.AccentUnchecked, theme)
                } else {
                    resolveColor(ColorToken.CheckboxUnchecked, theme)
                }
            // The checkmark and both disabled colors do not depend on the caption, so a disabled
            // box looks the same with or without helper text.
            val checkmarkColor = resolveColor(ColorToken.Checkmark, theme)
            // Used by CheckboxDefaults.colors when enabled is false and the box is checked.
            val disabledCheckedColor =
                resolveColor(ColorToken.CheckboxDisabledChecked, theme)
            // Used by CheckboxDefaults.colors when enabled is false and the box is unchecked.
            val disabledUncheckedColor =
                resolveColor(ColorToken.CheckboxDisabledUnchecked, theme)
            // The Checkbox itself has no click handler;
            // .toggleable() is used on the different modifiers to trigger the onCheckedChange

            // Checkbox
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier =
                    Modifier.size(checkboxSize)
                        .toggleable(
                            value = checked,
                            interactionSource = interactionSource,
                            indication = ripple(),
                            enabled = enabled,
                            role = Role.Checkbox,
                            onValueChange = { onCheckedChange?.invoke(it) },
                        ),
                enabled = enabled,
                colors =
                    CheckboxDefaults.colors(
                        checkedColor = checkedBoxColor,
                        uncheckedColor = uncheckedBoxColor,
                        checkmarkColor = checkmarkColor,
                        disabledCheckedColor = disabledCheckedColor,
                        disabledUncheckedColor = disabledUncheckedColor,
                    ),
                interactionSource = interactionSource,
            )

            // With a null metric only the box is drawn. The label's toggleable uses its own newly
            // remembered interaction source, so presses on the label are not sent to the shared
            // source the box ripple reads.
            checkboxMetric?.let { metric ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(itemSpacing),
                ) {
                    // Label
                    HawkinsText(
                        text = metric.label,
                        modifier =
                            Modifier.padding(top = topPadding)
                                .toggleable(
                                    value = checked,
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = enabled,
                                    role = Role.Checkbox,
                                    onValueChange = { onCheckedChange?.invoke(it) },
                                ),
                        color = if (enabled) ColorToken.LabelEnabled else ColorToken.LabelDisabled,
                        theme = theme,
                        typography = TypographyToken.Label,
                    )

                    // A null content skips straight from the label to the helper text.
                    val labelContent = metric.content

                    labelContent?.let {
                        // The when covers both LabelContent cases. Single gives one
                        // Body-typography text; Multiple gives one HawkinsLabelText per block.
                        when (it) {
                            is LabelContent.Single -> {
                                // The text color follows enabled: ContentEnabled or
                                // ContentDisabled. The text is wrapped in a disabled, no-op
                                // toggleable through disabledToggle.
                                HawkinsText(
                                    text = it.text,
                                    modifier = disabledToggle(Modifier),
                                    color = if (enabled) ColorToken.ContentEnabled else ColorToken.ContentDisabled,
                                    theme = theme,
                                    typography = TypographyToken.Body,
                                )
                            }
                            is LabelContent.Multiple -> {
                                // Each block brings its own text and style, while the alignment is
                                // shared from the Multiple content.
                                val blocks = it.blocks
                                // Blocks are drawn in list order; an empty list draws nothing
                                // here, but the label and helper parts still appear.
                                for (block in blocks) {
                                    // The enabled flag is passed through so each block can choose
                                    // its own enabled or disabled look.
                                    HawkinsLabelText(
                                        text = block.text,
                                        style = block.style,
                                        modifier = disabledToggle(Modifier),
                                        theme = theme,
                                        alignment = it.alignment,
                                        enabled = enabled,
                                    )
                                }
                            }
                        }
                    }

                    // The helper row appears only when helperText is set and the checkbox is
                    // enabled. A disabled checkbox hides it even though hasCaption still keeps the
                    // accent box colors.
                    if (metric.helperText != null && enabled) {
                        // The helper row is wrapped by disabledToggle, like the secondary content
                        // above it.
                        Row(
                            modifier = disabledToggle(Modifier),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Info icon - only show if there is a caption
                            if (hasCaption) {
                                // A 16dp decorative icon, with a null content description, tinted
                                // AccentChecked to match the accent used for the checked box and
                                // the helper text.
                                Icon(
                                    painter = painterResource(id = HawkinsIcon.CircleExclamationPoint.standard),
                                    contentDescription = null,
                                    modifier =
                                        Modifier.padding(end = iconEndPadding).size(16.dp),
                                    tint =
                                        resolveColor(
                                            ColorToken.AccentChecked,
                                            theme,
                                        ),
                                )
                            }

                            // Helper text
                            HawkinsText(
                                text = metric.helperText,
                                color = ColorToken.AccentChecked,
                                theme = theme,
                                typography = TypographyToken.Body,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds a toggleable that is always disabled, reports the value false and ignores changes. It is
 * used on the secondary content and the helper row.
 */
fun disabledToggle(modifier: Modifier): Modifier {
    // Because enabled is false, the onValueChange lambda is never called.
    return modifier.toggleable(
        value = false,
        onValueChange = {},
        enabled = false,
    )
}

/**
 * Fixed touch and layout size given to the Material Checkbox.
 */
val checkboxSize = 44.dp
/**
 * Token numbers are turned into dp here. This value is the space above the label.
 */
val topPadding = DimensionToken.LabelTopPadding.value.dp
/**
 * Vertical gap between the label, content and helper items in the column.
 */
val itemSpacing = DimensionToken.ContentSpacing.value.dp
/**
 * Space between the info icon and the helper text.
 */
val iconEndPadding = DimensionToken.IconEndPadding.value.dp
