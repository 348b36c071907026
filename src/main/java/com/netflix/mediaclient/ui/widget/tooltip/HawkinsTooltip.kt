package com.netflix.mediaclient.ui.widget.tooltip

import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.hawkins.consumer.tokens.Theme
import kotlin.math.roundToInt
import kotlin.time.Duration

/** The Hawkins tooltip: a bubble with a tip that points at its anchor, placed by [HawkinsTooltipPopupPositionProvider]. */
object HawkinsTooltip {
    /** Where the bubble sits against its anchor. */
    enum class Position { Top, TopStart, TopEnd, Bottom, BottomStart, BottomEnd, Start, End }

    /**
     * How the tooltip looks: its [theme] (a light bubble with dark text, or a dark one with light text), the bubble's
     * [cornerRadius] and padding, the tip's size, its gap to the anchor and its shift along the bubble, the body's
     * widest size (none when not above zero), the bubble's margins, and how long it stays (for ever when null).
     */
    class Style(
        val theme: Theme,
        val cornerRadius: Dp,
        val horizontalPadding: Dp = 12.dp,
        val verticalPadding: Dp = 8.dp,
        val position: Position = TOOLTIP_DEFAULT_POPUP_POSITION,
        val arrowOffset: Dp = 0.dp,
        val contentMaxWidth: Dp = 0.dp,
        val tipWidth: Dp = TOOLTIP_ARROW_WIDTH,
        val tipHeight: Dp = TOOLTIP_ARROW_HEIGHT,
        val tipMargin: Dp = 0.dp,
        val tooltipTopMargin: Dp = 0.dp,
        val tooltipBottomMargin: Dp = 0.dp,
        val tooltipStartMargin: Dp = 0.dp,
        val tooltipEndMargin: Dp = 0.dp,
        val dismissAfterDuration: Duration? = null,
    ) {
        val backgroundColor: Color get() = if (theme == Theme.Light) Color.White else Color(0xFF2F2F2F)
        val contentColor: Color get() = if (theme == Theme.Light) Color(0xFF141414) else Color.White
    }

    @Composable
    fun rememberHawkinsTooltipStyle(): Style = remember { Style(Theme.Dark, 4.dp) }
}

/**
 * The bubble and its tip: the tip on the side that faces the anchor, at [arrowHorizontalAlignmentBias] along the
 * bubble (kept [TOOLTIP_ARROW_EDGE_MIN_PADDING] from its corners), the body no larger than the room the position
 * provider found.
 */
@Composable
internal fun HawkinsTooltipContainer(
    style: HawkinsTooltip.Style,
    modifier: Modifier = Modifier,
    bodyMaxWidth: Int?,
    bodyMaxHeight: Int?,
    arrowHorizontalAlignmentBias: Float,
    alpha: Float,
    children: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current
    var maxWidth = bodyMaxWidth?.let { with(density) { it.toDp() } } ?: Dp.Unspecified
    if (style.contentMaxWidth > 0.dp && (maxWidth == Dp.Unspecified || style.contentMaxWidth < maxWidth)) maxWidth = style.contentMaxWidth
    val maxHeight = bodyMaxHeight?.let { with(density) { it.toDp() } } ?: Dp.Unspecified
    val bias = arrowHorizontalAlignmentBias.coerceIn(0f, 1f) * 2 - 1
    val body = @Composable {
        Box(
            Modifier
                .sizeIn(maxWidth = maxWidth, maxHeight = maxHeight)
                .background(style.backgroundColor, RoundedCornerShape(style.cornerRadius))
                .padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding),
        ) {
            CompositionLocalProvider(LocalContentColor provides style.contentColor) { children() }
        }
    }
    val offsetPx = with(density) { style.arrowOffset.toPx().roundToInt() }
    val tip = @Composable { pointing: HawkinsTooltip.Position, align: Modifier ->
        val width = if (pointing == HawkinsTooltip.Position.Start || pointing == HawkinsTooltip.Position.End) style.tipHeight else style.tipWidth
        val height = if (pointing == HawkinsTooltip.Position.Start || pointing == HawkinsTooltip.Position.End) style.tipWidth else style.tipHeight
        Canvas(align.size(width, height)) {
            val path = Path()
            when (pointing) {
                // The bubble is above the anchor: the tip points down.
                HawkinsTooltip.Position.Top -> { path.moveTo(0f, 0f); path.lineTo(size.width, 0f); path.lineTo(size.width / 2, size.height) }
                HawkinsTooltip.Position.Bottom -> { path.moveTo(0f, size.height); path.lineTo(size.width, size.height); path.lineTo(size.width / 2, 0f) }
                HawkinsTooltip.Position.Start -> { path.moveTo(0f, 0f); path.lineTo(0f, size.height); path.lineTo(size.width, size.height / 2) }
                else -> { path.moveTo(size.width, 0f); path.lineTo(size.width, size.height); path.lineTo(0f, size.height / 2) }
            }
            path.close()
            drawPath(path, style.backgroundColor)
        }
    }
    val edge = Modifier.padding(horizontal = TOOLTIP_ARROW_EDGE_MIN_PADDING)
    when (style.position) {
        HawkinsTooltip.Position.Top, HawkinsTooltip.Position.TopStart, HawkinsTooltip.Position.TopEnd ->
            Column(modifier.alpha(alpha)) {
                body()
                tip(HawkinsTooltip.Position.Top, edge.align(BiasAlignment.Horizontal(bias)).offset { IntOffset(offsetPx, 0) })
            }
        HawkinsTooltip.Position.Bottom, HawkinsTooltip.Position.BottomStart, HawkinsTooltip.Position.BottomEnd ->
            Column(modifier.alpha(alpha)) {
                tip(HawkinsTooltip.Position.Bottom, edge.align(BiasAlignment.Horizontal(bias)).offset { IntOffset(offsetPx, 0) })
                body()
            }
        HawkinsTooltip.Position.Start ->
            Row(modifier.alpha(alpha)) {
                body()
                tip(HawkinsTooltip.Position.Start, Modifier.align(BiasAlignment.Vertical(bias)).offset { IntOffset(0, offsetPx) })
            }
        HawkinsTooltip.Position.End ->
            Row(modifier.alpha(alpha)) {
                tip(HawkinsTooltip.Position.End, Modifier.align(BiasAlignment.Vertical(bias)).offset { IntOffset(0, offsetPx) })
                body()
            }
    }
}

/**
 * Shows a tooltip with [content] at [anchor], in the overlay of the anchor's activity. [onDismissRequest] hears
 * `true` when the tooltip that showed goes away (a tap outside it or back), and the overlay is taken away.
 */
fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    style: HawkinsTooltip.Style,
    onDismissRequest: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    show {
        val density = LocalDensity.current
        val anchorInWindow = IntArray(2).also { anchor.getLocationInWindow(it) }
        val overlayInWindow = IntArray(2).also { overlayView?.getLocationInWindow(it) }
        Box(
            Modifier
                .offset { IntOffset(anchorInWindow[0] - overlayInWindow[0], anchorInWindow[1] - overlayInWindow[1]) }
                .size(with(density) { anchor.width.toDp() }, with(density) { anchor.height.toDp() }),
        ) {
            HawkinsTooltipPopup(
                visible = true,
                style = style,
                onDismissRequest = {
                    dismiss()
                    onDismissRequest(true)
                },
            ) { content() }
        }
    }
}
