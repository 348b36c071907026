/*
 * Computes where a tooltip popup goes relative to its anchor and reports sizing data back to the
 * caller. Compose calls calculatePosition, which picks one of four placement routines from the
 * style's position, and swaps start and end placement in right-to-left layouts. Each routine
 * derives the popup's top-left offset from the anchor bounds, the tip margin and height, and fixed
 * edge paddings. Before returning, it invokes onPositionCalculated with the room left for the
 * bubble and a 0-to-1 pivot fraction from computePivot. Pixel margins and paddings are converted
 * from density once, when the provider is built.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Provides the popup position for [HawkinsTooltip]. Calculates the space available and sets the position according
 * to the [HawkinsTooltip.Position].
 *
 * @property density display density of current composition
 * @property layoutDirection layout direction of current composition
 * @property style style to be applied to the tooltip.
 * @property onPositionCalculated triggered when popup position is calculated
 */
internal class HawkinsTooltipPopupPositionProvider(
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val style: HawkinsTooltip.Style,
    private val onPositionCalculated: (MetaData) -> Unit,
) : PopupPositionProvider {

    /**
     * Returns the top y that vertically centers the popup on the anchor. Example: anchor top 100
     * and height 40 give a center of 120, and with pointer size 20 and content height 60 the
     * result is 120 - 10 - 20 = 90. The result is clamped between minOffsetPx and the window
     * height minus edgePaddingPx, so coerceIn requires the window to be at least that tall.
     */
    private fun verticalCenterOffset(
        anchorBounds: IntRect,
        popupContentSize: IntSize,
        windowSize: IntSize,
    ): Int {
        val anchorCenterY = anchorBounds.top + anchorBounds.height * 0.5

        // Pointer size in px: the tip width plus both corner radii.
        val pointerSize = with(density) { (style.cornerRadius * 2 + style.tipWidth).toPx() }

        return (anchorCenterY - pointerSize / 2 - (popupContentSize.height - pointerSize) * 0.5)
            .roundToInt()
            .coerceIn(minOffsetPx, windowSize.height - edgePaddingPx)
    }

    /**
     * Vertical bubble margins in whole px (truncated), which computePivot removes from the bubble
     * height when placing the pivot.
     */
    private val topMarginPx = with(density) { style.tooltipTopMargin.toPx().toInt() }
    private val bottomMarginPx = with(density) { style.tooltipBottomMargin.toPx().toInt() }
    /**
     * Physical left margin: the style's start margin in left-to-right layouts and its end margin
     * in right-to-left ones, so computePivot can always pair it with the bubble's left edge. This
     * uses the constructor's direction, not the one passed to calculatePosition.
     */
    private val startMarginPx = if (layoutDirection == LayoutDirection.Ltr) {
        with(density) { style.tooltipStartMargin.toPx().toInt() }
    } else {
        with(density) { style.tooltipEndMargin.toPx().toInt() }
    }
    /**
     * Physical right margin, mirrored the same way and paired with the bubble's right edge.
     */
    private val endMarginPx = if (layoutDirection == LayoutDirection.Ltr) {
        with(density) { style.tooltipEndMargin.toPx().toInt() }
    } else {
        with(density) { style.tooltipStartMargin.toPx().toInt() }
    }

    /**
     * Smallest top offset that any vertically clamped placement may use, in px.
     */
    private val minOffsetPx = with(density) { 36.dp.toPx().toInt() }
    /**
     * Gap kept between the popup and the window edges, used both to clamp positions and to shrink
     * the reported available space.
     */
    private val edgePaddingPx = with(density) { 8.dp.toPx().toInt() }

    /**
     * Places the bubble above the anchor. The pivot rect's right and bottom are clamped to the
     * padded window right and the anchor top, so the pivot is measured on the part that stays in
     * range.
     */
    private fun positionAbove(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        horizontalPosition: HorizontalPosition,
    ): IntOffset {
        val x = horizontalAlignedX(
            anchorBounds,
            layoutDirection,
            popupContentSize,
            windowSize,
            horizontalPosition,
        )
        // The bubble bottom sits tipMargin plus tipHeight above the anchor top. Example at density
        // 2 with tipMargin 4dp and tipHeight 8dp: anchor top 500 and content height 100 give 500 -
        // 8 - 100 - 16 = 376. The clamp keeps y no higher than minOffsetPx and no lower than the
        // anchor top, so it requires the anchor top to be at least minOffsetPx.
        val y = (anchorBounds.top - with(density) { style.tipMargin.toPx().toInt() } -
            popupContentSize.height - with(density) { style.tipHeight.toPx().toInt() })
            .coerceIn(minOffsetPx, anchorBounds.top)

        val availableWidth = horizontalOffset(
            anchorBounds,
            windowSize,
            layoutDirection,
            horizontalPosition,
        )

        // IntRect takes right and bottom coordinates, so these are edges, not a width and a
        // height.
        val clampedW = (x + popupContentSize.width).coerceAtMost(windowSize.width - edgePaddingPx)
        val clampedH = (y + popupContentSize.height).coerceAtMost(anchorBounds.top)

        // Height between minOffsetPx and the anchor top, less the tip.
        val availableHeight = anchorBounds.top - minOffsetPx - with(density) {
            style.tipHeight.toPx().toInt()
        }

        // Above and below placements report the pivot's horizontal fraction; side placements
        // report the vertical one.
        onPositionCalculated(
            MetaData(
                availableWidth = availableWidth,
                availableHeight = availableHeight,
                bias = computePivot(
                    anchorBounds,
                    IntRect(x, y, clampedW, clampedH),
                ).pivotFractionX,
            ),
        )

        return IntOffset(x, y)
    }

    /**
     * Width the bubble can extend across, from its aligned anchor edge to the padded window edge.
     * Example with window 1080, padding 16 and an anchor spanning 200 to 300: in left-to-right,
     * START gives 1080 - 16 - 200 = 864, END gives 300 - 16 = 284, and CENTER gives 1080 - 32 =
     * 1048. Right-to-left layouts swap the START and END formulas.
     */
    private fun horizontalOffset(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        horizontalPosition: HorizontalPosition,
    ) = when (horizontalPosition) {
        HorizontalPosition.START -> {
            if (layoutDirection == LayoutDirection.Ltr) {
                windowSize.width - edgePaddingPx - anchorBounds.left
            } else {
                anchorBounds.right - edgePaddingPx
            }
        }

        HorizontalPosition.CENTER -> {
            windowSize.width - edgePaddingPx * 2
        }

        HorizontalPosition.END -> {
            if (layoutDirection == LayoutDirection.Ltr) {
                anchorBounds.right - edgePaddingPx
            } else {
                windowSize.width - edgePaddingPx - anchorBounds.left
            }
        }
    }

    /**
     * Places the bubble to the anchor's right, vertically centered on it; used for End in
     * left-to-right layouts and Start in right-to-left ones.
     */
    private fun positionEnd(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize,
    ): IntOffset {
        val maxX = windowSize.width - edgePaddingPx
        // Left edge of the bubble: past the anchor right by the tip margin and tip height, then
        // clamped within the padded window width.
        val raw = anchorBounds.right + with(density) { style.tipMargin.toPx().toInt() } +
            with(density) { style.tipHeight.toPx().toInt() }
        val x = raw.coerceIn(edgePaddingPx, maxX)
        // Same vertical centering as positionStart, so both side placements share one clamp range
        // and report the matching available height.
        val y = verticalCenterOffset(
            anchorBounds,
            popupContentSize,
            windowSize,
        )
        val finalX =
            (anchorBounds.right + with(density) { style.tipMargin.toPx().toInt() } +
                with(density) { style.tipHeight.toPx().toInt() }).coerceIn(x, maxX)

        // Width from the bubble's left edge to the padded right window edge.
        val availableWidth = maxX - x

        // Trigger callback with the full available width
        onPositionCalculated(
            MetaData(
                availableWidth = availableWidth,
                availableHeight = windowSize.height - (minOffsetPx + edgePaddingPx),
                bias = computePivot(
                    anchorBounds,
                    IntRect(
                        finalX,
                        y,
                        (finalX + popupContentSize.width).coerceAtMost(windowSize.width - edgePaddingPx),
                        (y + popupContentSize.height).coerceAtMost(
                            windowSize.height - edgePaddingPx,
                        ),
                    ),
                ).pivotFractionY,
            ),
        )

        return IntOffset(finalX, y)
    }

    /**
     * Finds where the anchor sits within the bubble on each axis, as fractions from 0 to 1
     * measured inside the bubble minus its margins. On an axis, a bubble wholly before the anchor
     * gives 1, a bubble wholly after it gives 0, and an empty span also gives 0.
     */
    private fun computePivot(
        anchorBounds: IntRect,
        bounds: IntRect,
    ): TransformOrigin {
        val bubbleCenterX: Float
        val bubbleCenterY: Float
        val horizontalMargin = startMarginPx + endMarginPx
        bubbleCenterX = if (bounds.left < anchorBounds.right) {
            if (bounds.right <= anchorBounds.left) {
                1f
            } else if (bounds.width != 0) {
                // If the anchor starts inside the bubble, its center is used: anchor 200 to 300,
                // bubble 100 to 500 and margins of 16 give (250 - 116) / (400 - 32), about 0.36.
                // Otherwise the midpoint of the anchor's overlap with the inner span is used,
                // halved with integer division: anchor 100 to 200 and bubble 100 to 400 give (116
                // + 200) / 2 - 116 = 42, over 268, about 0.16.
                if (anchorBounds.left > bounds.left) {
                    (
                        anchorBounds.right - anchorBounds.width * 0.5 -
                            (bounds.left + startMarginPx)
                        )
                        .toFloat() /
                        (bounds.width - horizontalMargin)
                } else {
                    ((
                        max(anchorBounds.left, bounds.left + startMarginPx) +
                            min(anchorBounds.right, bounds.right - endMarginPx)
                        ) / 2 - (bounds.left + startMarginPx))
                        .toFloat() / (bounds.width - horizontalMargin)
                }
            } else {
                0f
            }
        } else {
            0f
        }

        // The vertical fraction follows the same rules, using the top and bottom margins.
        bubbleCenterY = if (bounds.top < anchorBounds.bottom) {
            if (bounds.bottom <= anchorBounds.top) {
                1f
            } else if (bounds.height != 0) {
                // A bubble no taller than the anchor is centered on it, giving 0.5.
                if (bounds.height <= anchorBounds.height) {
                    0.5f
                } else {
                    if (anchorBounds.top > bounds.top) {
                        // Anchor center, held at 0 or above before the inner top is subtracted.
                        val anchorCenter =
                            (anchorBounds.bottom - anchorBounds.height * 0.5).coerceAtLeast(0.0)
                        (anchorCenter - (bounds.top + topMarginPx)).toFloat() /
                            (bounds.height - (topMarginPx + bottomMarginPx))
                    } else {
                        ((
                            max(anchorBounds.top, bounds.top + topMarginPx) +
                                min(anchorBounds.bottom, bounds.bottom - bottomMarginPx)
                            ) / 2 - (bounds.top + topMarginPx))
                            .toFloat() / (bounds.height - (topMarginPx + bottomMarginPx))
                    }
                }
            } else {
                0f
            }
        } else {
            0f
        }

        // Clamping covers anchors near or beyond the bubble's inner margins, where the raw
        // fraction falls outside 0..1.
        return TransformOrigin(
            bubbleCenterX.coerceAtLeast(0f).coerceAtMost(1f),
            bubbleCenterY.coerceAtLeast(0f).coerceAtMost(1f),
        )
    }

    /**
     * Left x of the bubble for the given alignment: START aligns the left edges, END aligns the
     * right edges, and CENTER centers on the anchor using the integer-halved content width.
     * Example: an anchor at 200 with width 100 and content 300 give 250 - 150 = 100.
     */
    private fun horizontalAlignedX(
        anchor: IntRect,
        layoutDirection: LayoutDirection,
        content: IntSize,
        windowSize: IntSize,
        horizontalPosition: HorizontalPosition,
    ): Int {
        val x = when (horizontalPosition) {
            HorizontalPosition.START -> anchor.left

            HorizontalPosition.END -> anchor.right - content.width

            HorizontalPosition.CENTER -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    (anchor.left + anchor.width * 0.5 - content.width / 2).roundToInt()
                } else {
                    (anchor.right - anchor.width * 0.5 - content.width / 2).roundToInt()
                }
            }
        }

        // Only the left edge is clamped into the padded window, so a wide bubble can still pass
        // the right edge. Callers clamp the right coordinate separately when they build the pivot
        // rect.
        return x.coerceIn(edgePaddingPx, windowSize.width - edgePaddingPx)
    }

    /**
     * Places the bubble below the anchor, mirroring positionAbove.
     */
    private fun positionBelow(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        horizontalPosition: HorizontalPosition,
    ): IntOffset {
        // The top edge sits tipMargin plus tipHeight below the anchor bottom, with the margin kept
        // fractional until the sum is rounded. It is clamped between the anchor bottom and the
        // padded window bottom.
        val y = (
            anchorBounds.bottom + with(density) { style.tipMargin.toPx() } +
                with(density) { style.tipHeight.toPx().toInt() }
            )
            .roundToInt()
            .coerceIn(anchorBounds.bottom, windowSize.height - edgePaddingPx)
        val x = horizontalAlignedX(
            anchorBounds,
            layoutDirection,
            popupContentSize,
            windowSize,
            horizontalPosition,
        )

        val availableWidth = horizontalOffset(
            anchorBounds,
            windowSize,
            layoutDirection,
            horizontalPosition,
        )

        val clampedW = (x + popupContentSize.width).coerceAtMost(windowSize.width - edgePaddingPx)
        val clampedH = (y + popupContentSize.height).coerceAtMost(windowSize.height - edgePaddingPx)

        // Height from the anchor bottom to the padded window bottom, less the tip.
        val availableHeight = windowSize.height - anchorBounds.bottom -
            edgePaddingPx - with(density) { style.tipHeight.toPx().toInt() }

        onPositionCalculated(
            MetaData(
                availableWidth = availableWidth,
                availableHeight = availableHeight,
                bias = computePivot(
                    anchorBounds,
                    IntRect(x, y, clampedW, clampedH),
                ).pivotFractionX,
            ),
        )

        return IntOffset(x, y)
    }

    /**
     * Places the bubble to the anchor's left, vertically centered; used for Start in left-to-right
     * layouts and End in right-to-left ones.
     */
    private fun positionStart(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize,
    ): IntOffset {
        val raw = anchorBounds.left - with(density) { style.tipMargin.toPx().toInt() } -
            with(density) { style.tipHeight.toPx().toInt() }
        // dist is the bubble's right edge: the tip margin and tip height before the anchor left,
        // clamped into the padded window width.
        val dist = raw.coerceIn(edgePaddingPx, windowSize.width - edgePaddingPx)

        // The left edge is the content width before dist, but never past the left padding.
        // Example: anchor left 600 with an 8 px margin and a 16 px tip gives dist 576. Content 300
        // then gives x 276, while content 700 clamps x to the padding.
        val x = (dist - popupContentSize.width).coerceIn(edgePaddingPx, dist)
        val y = verticalCenterOffset(
            anchorBounds,
            popupContentSize,
            windowSize,
        )

        // Width from the left padding to the bubble's right edge.
        val availableWidth = dist - edgePaddingPx
        val clampedW = (x + popupContentSize.width).coerceAtMost(dist)

        // Trigger callback with the full available width
        onPositionCalculated(
            MetaData(
                availableWidth = availableWidth,
                availableHeight = windowSize.height - (minOffsetPx + edgePaddingPx),
                bias = computePivot(
                    anchorBounds,
                    IntRect(
                        x,
                        y,
                        clampedW,
                        (y + popupContentSize.height).coerceAtMost(
                            windowSize.height - edgePaddingPx,
                        ),
                    ),
                ).pivotFractionY,
            ),
        )

        return IntOffset(x, y)
    }

    /**
     * The Compose popup calls this to place its content. Its layoutDirection drives horizontal
     * alignment and the start/end choice, while the margins use the direction given at
     * construction.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset = when (style.position) {
        HawkinsTooltip.Position.Bottom ->
            positionBelow(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize,
                HorizontalPosition.CENTER,
            )

        HawkinsTooltip.Position.BottomEnd ->
            positionBelow(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize,
                HorizontalPosition.END,
            )

        HawkinsTooltip.Position.BottomStart ->
            positionBelow(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize,
                HorizontalPosition.START,
            )

        HawkinsTooltip.Position.Top ->
            positionAbove(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize,
                HorizontalPosition.CENTER,
            )

        HawkinsTooltip.Position.TopEnd ->
            positionAbove(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize,
                HorizontalPosition.END,
            )

        HawkinsTooltip.Position.TopStart ->
            positionAbove(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize,
                HorizontalPosition.START,
            )

        // End maps to the physical right in left-to-right layouts and to the left otherwise.
        HawkinsTooltip.Position.End -> if (layoutDirection == LayoutDirection.Ltr) {
            positionEnd(
                anchorBounds,
                windowSize,
                popupContentSize,
            )
        } else {
            positionStart(
                anchorBounds,
                windowSize,
                popupContentSize,
            )
        }

        // Start is the mirror of End.
        HawkinsTooltip.Position.Start -> if (layoutDirection == LayoutDirection.Ltr) {
            positionStart(
                anchorBounds,
                windowSize,
                popupContentSize,
            )
        } else {
            positionEnd(
                anchorBounds,
                windowSize,
                popupContentSize,
            )
        }
    }

    /**
     * Which anchor edge an above or below bubble aligns with; the value feeds both
     * horizontalAlignedX and horizontalOffset.
     */
    private enum class HorizontalPosition {
        START,
        CENTER,
        END,
    }

    /**
     * @param availableWidth The maximum width available in the window that the tooltip can occupy.
     * @param bias The bias to apply to the tooltip position
     */
    data class MetaData(
        val availableWidth: Int,
        val availableHeight: Int,
        val bias: Float,
    )
}
