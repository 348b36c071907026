/*
 * Lays out a primary button and an optional secondary action button, both read from a
 * SocialsMetric, and MetricsSheet renders nothing without a primary action and otherwise chooses a
 * side-by-side or stacked arrangement. Side by side, two overlaid rows animate a weighted spacer
 * so the primary button shifts when the secondary one appears or hides. Stacked,
 * SizedSecondaryButton records the button's measured size through SizeReportingPolicy and
 * updateSize and holds that space with a Spacer.
 */
package com.netflix.games.social.ui.components.bottomsheet.buttons

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold

// The modifier is not passed on; the rows always use the default one.
@Composable
fun SideBySideButtons(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    ButtonRows(metric = metric)
}

// Both rows are emitted as siblings and drawn over each other by the enclosing Box:
// the first holds the secondary button, the second pushes the primary button aside
// while the secondary button is visible.
@Composable
private fun ButtonRows(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    // Animates from 0 to 1 over 300 ms when the secondary button becomes visible, and back to 0
    // when it is hidden; it becomes the weight of the leading spacer in the second row.
    val secondaryWeight = animateFloatAsState(
        targetValue = if (metric.isSecondaryVisible) 1f else 0f,
        animationSpec = tween(300),
        label = "secondaryWeight"
    )
    // Animates over 1000 ms to 8 dp, the same gap as the first row's spacedBy(8.dp), so once both
    // settle the primary button starts where the first row's right half begins.
    val spacerWidth = animateDpAsState(
        targetValue = if (metric.isSecondaryVisible) 8.dp else 0.dp,
        animationSpec = tween(1000),
        label = "spacerWidth"
    )
    // The overlay and an empty spacer each get weight 1, so in a row 328 dp wide the secondary
    // button fills the left 160 dp and the right 160 dp stay empty.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        SecondaryMetricOverlay(
            metric = metric,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Compose rejects a weight of zero, so the spacers are added only while the weight is
            // above 0. At weight 1 with the 8 dp spacer, a 328 dp row gives the primary button
            // (328 - 8) / 2 = 160 dp on the right; at weight 0 it spans the row.
            if (metric.secondaryAction() != null && secondaryWeight.value > 0f) {
                Spacer(modifier = Modifier.weight(secondaryWeight.value))
                Spacer(modifier = Modifier.size(spacerWidth.value))
            }
            PrimaryMetricButton(
                metric = metric,
                modifier = Modifier.weight(1f)
            )
        }


}

@Composable
fun MetricsColumn(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryMetricButton(
            metric = metric,
            modifier = Modifier.fillMaxWidth()
        )
        SizedSecondaryButton(
            metric = metric,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun MetricsSheet(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    val primaryAction = metric.primaryAction()
    if (primaryAction != null) {
        BoxWithConstraints(modifier = modifier) {
            // The choice follows overBottomSheetWidthThreshold(); the modifier is applied only to
            // the BoxWithConstraints.
            if (overBottomSheetWidthThreshold()) {
                SideBySideButtons(metric = metric)
            } else {
                MetricsColumn(metric = metric)
            }
        }
    }
}

/**
 * Shows nothing without a secondary action; when isSecondaryVisible turns false the button fades
 * out over 100 ms, while showing uses AnimatedVisibility's default enter transition.
 */
@Composable
private fun SecondaryMetricOverlay(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    val secondaryAction = metric.secondaryAction()
    if (secondaryAction != null) {
        AnimatedVisibility(
            modifier = modifier,
            exit = fadeOut(animationSpec = tween(100)),
            visible = metric.isSecondaryVisible
        ) {
            ActionButton(
                text = secondaryAction.label(),
                onClick = secondaryAction.onClick(),
                buttonType = HawkinsButtonType.Secondary,
                isEnabled = metric.isSecondaryEnabled(),
                isSelected = metric.isSecondarySelected(),
                isLoading = metric.isSecondaryLoading(),
                properties = ActionButtonProperties(fillWidth = true, singleLine = true),
                testTag = "test_tag_socials_bottom_sheet_secondary",
                bindingActionHandler = metric.onSecondaryClick(),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun SizedSecondaryButton(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    // Starts at zero, so the reserving Spacer is 0 by 0 until the button is first measured; the
    // state lives here, outside AnimatedVisibility, so it keeps the last size after the button
    // hides.
    val secondaryButtonSize = remember { mutableStateOf(IntSize.Zero) }

    val secondaryAction = metric.secondaryAction()
    if (secondaryAction != null) {
        // Pixel sizes are turned into dp by dividing by the system display density: a 300 by 96 px
        // button at density 2 reserves 150 by 48 dp.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Reserves the last measured size of the button so its space stays while it animates.
            Spacer(modifier = Modifier.size(
                width = (secondaryButtonSize.value.width / Resources.getSystem().displayMetrics.density).dp,
                height = (secondaryButtonSize.value.height / Resources.getSystem().displayMetrics.density).dp
            ))
            AnimatedVisibility(
                visible = metric.isSecondaryVisible,
                modifier = modifier
            ) {
                // Remembered so recompositions of the animated content keep one policy, which
                // writes each measured size into secondaryButtonSize.
                val measurePolicy = remember { SizeReportingPolicy(secondaryButtonSize) }
                Layout(
                    measurePolicy = measurePolicy,
                    modifier = Modifier,
                    content = {
                        ActionButton(
                            text = secondaryAction.label(),
                            onClick = secondaryAction.onClick(),
                            modifier = Modifier.fillMaxSize(),
                            buttonType = HawkinsButtonType.Secondary,
                            isEnabled = metric.isSecondaryEnabled(),
                            isSelected = metric.isSecondarySelected(),
                            isLoading = metric.isSecondaryLoading(),
                            properties = ActionButtonProperties(
                                fillWidth = true,
                                singleLine = true
                            ),
                            testTag = "test_tag_socials_bottom_sheet_secondary",
                            bindingActionHandler = metric.onSecondaryClick()
                        )
                    }
                )
            }
        }
    }
}

/**
 * Renders nothing when there is no primary action; animateContentSize animates changes in the
 * button's size, such as the width it gets as the row weights change.
 */
@Composable
private fun PrimaryMetricButton(
    metric: SocialsMetric,
    modifier: Modifier = Modifier
) {
    val primaryAction = metric.primaryAction()
    if (primaryAction != null) {
        ActionButton(
            text = primaryAction.label(),
            onClick = primaryAction.onClick(),
            modifier = modifier.animateContentSize(),
            buttonType = HawkinsButtonType.Primary,
            isEnabled = metric.isPrimaryEnabled(),
            isSelected = metric.isPrimarySelected(),
            isLoading = metric.isPrimaryLoading(),
            properties = ActionButtonProperties(
                fillWidth = true,
                singleLine = true
            ),
            testTag = "test_tag_socials_bottom_sheet_primary",
            bindingActionHandler = metric.onPrimaryClick()
        )
    }
}

/**
 * Called from SizeReportingPolicy during measurement; because the target is a MutableState,
 * readers such as the reserving Spacer see the new size when they next recompose.
 */
fun updateSize(state: MutableState<IntSize>, size: IntSize) {
    state.value = size
}
