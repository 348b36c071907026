/*
 * Renders a tappable, selectable chip that can show an image or icon graphic, a text label and a
 * trailing icon. SelectableMetric picks background and foreground colour tokens from selected and
 * compact and animates both. It also decides whether the item is a fixed-size square or a pill
 * that grows with its content, and wraps everything in a Material3 Surface. MetricRow then draws
 * the optional border, the padding and the row contents, passing graphics to MetricImage and
 * MetricIcon. Those two helpers cast their argument, so each must only be called with the matching
 * SelectableGraphic subtype.
 */
package com.netflix.hawkins.consumer.component.selectable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIcon
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.ripple.HawkinsRipple
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalHawkinsTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.nfgsdk.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun SelectableMetric(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = LocalHawkinsTheme.current,
    size: SelectableSize = SelectableSize.Standard,
    metric: BorderStyle = BorderStyle.Borderless,
    selected: Boolean = true,
    compact: Boolean = false,
    metrics: SelectableGraphic? = null,
    icon: HawkinsIcon? = null,
    label: String? = null
) {
    // The first matching branch wins, so selected and compact together use the SelectedCompact
    // pair; for example, selected=true with compact=false gives SelectedBackground and
    // SelectedForeground.
    val (selectorColor, textColor) = when {
        selected && compact -> ColorToken.SelectedCompactBackground to ColorToken.SelectedCompactForeground
        selected -> ColorToken.SelectedBackground to ColorToken.SelectedForeground
        compact -> ColorToken.CompactBackground to ColorToken.CompactForeground
        else -> ColorToken.DefaultBackground to ColorToken.DefaultForeground
    }
    // Both colours fade linearly over 150 ms whenever the resolved token colour changes, such as
    // when selected flips. This foreground colour also tints the label and icons in MetricRow.
    val color by
    animateColorAsState(
        resolveColor(textColor, theme),
        animationSpec = tween(150, easing = LinearEasing),
        label = "Selected state fade in foreground"
    )
    val selectionColor by
    animateColorAsState(
        resolveColor(selectorColor, theme),
        animationSpec = tween(150, easing = LinearEasing),
        label = "Selected state fade in background"
    )

    // No label and at most one graphic: laid out as a small square item
    val isPrimaryWithoutLabel =
        (metrics == null && label == null && icon == null) ||
                (metrics != null && label == null && icon == null) ||
                (metrics == null && label == null)
    val rippleAlpha = HawkinsRipple(theme, ColorToken.Ripple)
    // The border colour is not animated and switches at once. MetricRow only draws it when metric
    // is Border and compact is false.
    val focusedBorderColor = when {
        selected -> resolveColor(ColorToken.SelectedBorder, theme)
        else -> resolveColor(ColorToken.DefaultBorder, theme)
    }
    // Corner radius in dp: 20 for square items and 50 for labelled pills. MetricRow reuses it for
    // the border, so the outline matches the Surface shape.
    val shape =
        when {
            isPrimaryWithoutLabel -> 20.dp
            else -> 50.dp
        }
    // Square items get a fixed size of minSize on both axes, while labelled items only get a
    // minimum height and can widen to fit the label. The checkbox role is appended after either
    // branch, so it applies in both cases.
    val wrappedModifier =
        when {
            isPrimaryWithoutLabel -> {
                modifier.size(size.minSize().dp)
            }
            else -> modifier.defaultMinSize(minHeight = size.minSize().dp)
        }.semantics { role = Role.Checkbox }
    // Setting the minimum interactive size to Dp.Unspecified stops Material3 from enlarging the
    // Surface to its default touch target, so the sizes above are the real layout size. The ripple
    // configuration is scoped to this Surface only.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides rippleConfiguration(rippleAlpha)) {
        // The Surface's selected flag follows the selected parameter, which also picks the colours.
        Surface(
            selected = selected,
            onClick = onClick,
            modifier = wrappedModifier,
            shape = RoundedCornerShape(shape),
            color = selectionColor,
            content = {
                MetricRow(
                    metric,
                    focusedBorderColor,
                    shape,
                    compact,
                    isPrimaryWithoutLabel,
                    size,
                    metrics,
                    icon,
                    label,
                    color)
            })
    }
}

/**
 * Precondition: metrics must be SelectableGraphic.Image, otherwise the cast throws
 * ClassCastException. The image has a null content description, so accessibility services skip it.
 */
@Composable
private fun MetricImage(metrics: SelectableGraphic, compact: Boolean, modifier: Modifier) {
    Image(
        painter = painterResource((metrics as SelectableGraphic.Image).drawableRes()),
        contentDescription = null, modifier = modifier.padding(vertical = if (compact) 4.dp else 0.dp))
}

/**
 * Precondition: metrics must be SelectableGraphic.Icon, or the cast throws. The icon size comes
 * from the SelectableSize, so it scales with the chip.
 */
@Composable
private fun MetricIcon(
    metrics: SelectableGraphic,
    size: SelectableSize,
    tint: Color,
    modifier: Modifier = Modifier
) {
    HawkinsIcon(
        asset = (metrics as SelectableGraphic.Icon).icon(),
        contentDescription = null,
        modifier = modifier,
        size = size.iconSize(),
        tint = tint,
    )
}

/**
 * The selected parameter receives isPrimaryWithoutLabel from SelectableMetric, not the selection
 * state. The color parameter receives the border colour, while iconTint carries the animated
 * foreground colour.
 */
@Composable
private fun MetricRow(
    metric: BorderStyle,
    color: Color,
    borderRadius: Dp,
    compact: Boolean,
    selected: Boolean,
    size: SelectableSize,
    metricsType: SelectableGraphic?,
    icon: HawkinsIcon?,
    label: String?,
    iconTint: Color,
    modifier: Modifier = Modifier
) {
    // A Border style is dropped for compact items, so only a non-compact Border item gets the 1dp
    // outline, drawn with the same corner radius as the Surface.
    val border = when (metric) {
        BorderStyle.Borderless -> modifier
        BorderStyle.Border -> {
            if (compact) {
                modifier
            } else {
                modifier.border(BorderStroke(1.dp, color), RoundedCornerShape(borderRadius))
            }
        }
    }
    // Square items (selected is true here) get only vertical padding, so the graphic stays centred
    // in the fixed box; pills also get horizontal padding around their content.
    val rowModifier = border.padding(
        when {
            selected -> PaddingValues(vertical = size.verticalPadding().dp)
            else -> PaddingValues(
                horizontal = size.horizontalPadding().dp,
                vertical = size.verticalPadding().dp)
        })
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = rowModifier) {
        // Without a label, the graphic sits in a box that fills the item and is centred there.
        // With a label, it is laid out inline before the text, and a labelled image is sized by
        // imageSize.
        when (metricsType) {
            is SelectableGraphic.Icon -> {
                when (label) {
                    null ->
                        Box(modifier = Modifier.fillMaxSize()) {
                            MetricIcon(
                                metrics = metricsType,
                                size = size,
                                tint = iconTint,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }

                    else ->
                        MetricIcon(metrics = metricsType, size = size, tint = iconTint)
                }
            }
            is SelectableGraphic.Image -> {
                when (label) {
                    null ->
                        Box(modifier = Modifier.fillMaxSize()) {
                            // The second argument is the compact flag, so a compact image gets
                            // 4dp vertical padding.
                            MetricImage(
                                metricsType,
                                compact,
                                Modifier.align(Alignment.Center))
                        }

                    else -> MetricImage(metricsType, compact, Modifier.size(size.imageSize()))
                }
            }
            else -> when {
                // When nothing at all is given, the item falls back to a small X icon announced
                // with the close-button string. If only the trailing icon is given, this branch
                // draws nothing and the icon below is the sole content.
                metricsType == null && label == null && icon == null ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        HawkinsIcon(
                            HawkinsIcon.X,
                            stringResource(R.string.accessibility_close_button),
                            Modifier.align(Alignment.Center),
                            HawkinsIconSize.Small,
                            iconTint)
                    }

                else -> {}
            }
        }
        // The label column takes all the space left in the row through weight, which pushes any
        // trailing icon to the end.
        if (label != null) {
            Column(
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                HawkinsText(label, iconTint, Modifier.align(Alignment.CenterHorizontally), size.textStyle())
            }
        }
        // The trailing icon uses its name as the content description, unlike the graphic, which
        // has none.
        if (icon != null) {
            HawkinsIcon(
                asset = icon,
                contentDescription = icon.name,
                size = size.iconSize(),
                tint = iconTint,
            )
        }
    }
}
