/*
 * Shows a tooltip in a Compose Popup while a locally held flag is true, and fades it in only after
 * the position provider has worked out where it fits. The provider reports available width, height
 * and arrow bias through a remembered callback. Those values are stored in state and passed to the
 * container, and the same callback unhides the tooltip, which starts the alpha animation. The flag
 * is reset from visible each time visible changes, and an optional duration in the style can clear
 * it. The constants at the end give arrow and edge sizes in dp.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.delay

@Composable
internal fun HawkinsTooltipPopup(
    visible: Boolean,
    modifier: Modifier = Modifier,
    style: HawkinsTooltip.Style = HawkinsTooltip.rememberHawkinsTooltipStyle(),
    properties: PopupProperties = PopupProperties(focusable = true, dismissOnBackPress = true, dismissOnClickOutside = true, clippingEnabled = true),
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Whether the popup is shown; reset whenever [visible] changes.
    var show by remember(visible) { mutableStateOf(visible) }
    // Nothing below is composed while show is false, so all state remembered here is dropped and
    // starts fresh the next time the tooltip shows.
    if (show) {
        val transition = remember { MutableTransitionState(false) }
        // Show is always true inside this block, so the transition is always aimed at the shown
        // state.
        transition.targetState = show
        // These stay null until the first position pass, so the container receives nulls before
        // then.
        val maxWidthPx: MutableState<Int?> = remember { mutableStateOf(null) }
        val maxHeightPx: MutableState<Int?> = remember { mutableStateOf(null) }
        // Starts centred at 0.5 and is replaced by the bias the provider reports.
        val arrowHorizontalAlignmentBias: MutableState<Float> = remember { mutableStateOf(0.5f) }
        // The tooltip stays transparent until its position has been calculated.
        val invisible = remember { mutableStateOf(true) }
        // Once invisible turns false, alpha waits 150 ms and then rises from 0 to 1 over 200 ms,
        // so the tooltip appears about 350 ms after positioning.
        val alpha: Float by animateFloatAsState(
            targetValue = if (invisible.value) 0.0f else 1.0f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 150,
            ),
            label = "tooltip_alpha_animation",
        )
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        // Remembered so the same lambda instance survives recompositions, while the provider is
        // rebuilt each time with the current density and layout direction.
        val onPositionCalculated = remember<(HawkinsTooltipPopupPositionProvider.MetaData) -> Unit> {
            {
                maxWidthPx.value = it.availableWidth
                maxHeightPx.value = it.availableHeight
                arrowHorizontalAlignmentBias.value = it.bias
                invisible.value = false
            }
        }
        val popupPositionProvider: PopupPositionProvider =
            HawkinsTooltipPopupPositionProvider(
                density = density,
                layoutDirection = layoutDirection,
                style = style,
                onPositionCalculated = onPositionCalculated,
            )
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            // Clears show only when the transition both rests at and targets the hidden state.
            if (!transition.currentState && !transition.targetState) {
                show = false
            }
            HawkinsTooltipContainer(
                style = style,
                modifier = modifier,
                bodyMaxWidth = maxWidthPx.value,
                bodyMaxHeight = maxHeightPx.value,
                arrowHorizontalAlignmentBias = arrowHorizontalAlignmentBias.value,
                alpha = alpha,
                children = content
            )
        }
        val dismissAfterDuration = style.dismissAfterDuration
        if (dismissAfterDuration != null) {
            // Keyed on Unit, so the timer starts once each time this block enters composition.
            // After the delay it clears show, which removes the popup; onDismissRequest is not
            // invoked here.
            LaunchedEffect(Unit) {
                delay(dismissAfterDuration)
                if (show) {
                    show = false
                }
            }
        }
    }
}

// Internal variables
internal val TOOLTIP_ARROW_WIDTH = 12.dp
internal val TOOLTIP_ARROW_HEIGHT = 8.dp
internal val TOOLTIP_ARROW_EDGE_MIN_PADDING = 8.dp
internal val TOOLTIP_BODY_EDGE_MIN_PADDING = 8.dp
internal val TOOLTIP_DEFAULT_AVAILABLE_WIDTH = 16.dp
internal val TOOLTIP_DEFAULT_POPUP_POSITION = HawkinsTooltip.Position.Top
internal val TOOLTIP_ANIMATION_START_OFFSET_VALUE = 4.dp
