/*
 * Shared Compose helpers for skeleton loading placeholders with shimmer backgrounds, modifiers
 * chosen by a condition or a nullable value, fading-edge masks, impression callbacks, an
 * orientation check and an animated success icon. Both fading edges draw their content into an
 * offscreen layer and then mask it with a gradient whose alpha falls to zero at the edges. The
 * list-aware fading edge derives its ratios from a LazyListState and hands them to the ratio-based
 * overload. shimmerEffect measures its own size after layout and feeds it back into its animation
 * range, so it shows a flat brush until the first layout pass. The impression modifiers run their
 * callbacks from LaunchedEffect keyed on Unit.
 */
package com.netflix.mediaclient.ui.common.compose

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.nfgsdk.R
import kotlinx.coroutines.delay

@Composable
fun PreviewShimmerListItem() {
    ShimmerListItem()
}

/**
 * Skeleton row with a 100dp circular placeholder, then a column holding a full-width bar and a
 * 70%-width bar, each 20dp tall.
 */
@Composable
fun ShimmerListItem(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // clip comes before shimmerEffect so the shimmer background is cut to the circle; in the
        // other order the square background would show.
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .clip(CircleShape)
                .shimmerEffect(),
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the column whatever row width is left after the 100dp circle and the
        // 16dp spacer.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(20.dp)
                    .shimmerEffect(),
            )
        }
    }
}

/**
 * ifFalse defaults to returning the receiver, so a false condition leaves the chain unchanged.
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier = if (condition) ifTrue() else ifFalse()

/*
 * Fades the start and end edges of a lazy list. Each fade grows with the hidden content
 * on its side of the viewport, up to [fadingEdgeLength].
 */
fun Modifier.horizontalFadingEdge(
    fadingEdgeLength: Float,
    listState: LazyListState,
): Modifier = composed {
    // derivedStateOf lets recomposition happen only when the ratio changes, not on every scroll
    // frame; remember has no keys, so the listState and fadingEdgeLength from the first
    // composition stay in use.
    val startRatio = remember {
        derivedStateOf {
            val width = listState.layoutInfo.viewportSize.width
            // The viewport width is 0 before the first layout, and returning early avoids dividing
            // by it.
            if (width == 0) {
                return@derivedStateOf 0f
            }

            val scrollOffset = listState.firstVisibleItemScrollOffset
            val isFirst = listState.firstVisibleItemIndex == 0

            // At the first item the fade grows with the scroll offset, for example offset 12 with
            // length 48 gives 12, and 12/400 = 0.03 in a 400px viewport; past the first item the
            // full length is used.
            val calculatedLength = if (isFirst) scrollOffset.toFloat().coerceAtMost(fadingEdgeLength) else fadingEdgeLength

            calculatedLength / width
        }
    }
    val endRatio = remember {
        derivedStateOf {
            // the logic here would be more complicated as we need to take into account
            // before and after content padding in viewport.

            val layoutInfo = listState.layoutInfo
            val width = layoutInfo.viewportSize.width
            if (width == 0) {
                return@derivedStateOf 0f
            }

            var length = fadingEdgeLength
            layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                // The fade shrinks only when the list's final item is visible; otherwise more
                // content follows and the full length stays.
                if (it.index == layoutInfo.totalItemsCount - 1) {
                    // This is how far the last item reaches past the viewport minus its paddings:
                    // with offset 380, size 60, width 400 and no padding it is 40, so the length
                    // becomes min(40, 48) = 40 and the ratio 0.1.
                    val hiddenContentLength = it.offset + it.size - (width - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding)
                    length = hiddenContentLength.toFloat().coerceAtMost(length)
                }
            }

            length / width
        }
    }

    // Reading .value here subscribes this composition to both derived states, so the gradient is
    // rebuilt when either ratio changes.
    horizontalFadingEdge(startRatio.value, endRatio.value)
}

/*
 * Apply a horizontal fading edge to the start and end of content inside a composable
 * Creates a new gradient based on the given ratios of the edge fading.
 */
fun Modifier.horizontalFadingEdge(
    fadeStartRatio: Float,
    fadeEndRatio: Float,
): Modifier {
    // Opaque from fadeStartRatio to 1 - fadeEndRatio and transparent at both ends; with ratios
    // 0.03 and 0.1 the content fades over the first 3% and the last 10% of the width. Red supplies
    // only alpha, because DstIn keeps the destination scaled by the source alpha.
    val brush = Brush.horizontalGradient(
        0.0f to Color.Transparent,
        fadeStartRatio to Color.Red,
        1f - fadeEndRatio to Color.Red,
        1f to Color.Transparent,
    )
    // Offscreen compositing makes DstIn blend only against this layer's own content; without it
    // the mask would also erase what was drawn behind the element.
    return this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
}

/**
 * Same mask as the horizontal version, applied from top to bottom.
 */
fun Modifier.verticalFadingEdge(
    fadeStartRatio: Float,
    fadeEndRatio: Float,
): Modifier {
    val brush = Brush.verticalGradient(
        0.0f to Color.Transparent,
        fadeStartRatio to Color.Red,
        1f - fadeEndRatio to Color.Red,
        1f to Color.Transparent,
    )
    return this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
}

/**
 * A utility function for getting value from Nullable Composable Params.
 * Accepts a nullable argument and applies [ifNotNull] with the argument if not null.
 * Otherwise, applies [ifNull].
 *
 * Example:
 * ```
 * modifier.nullConditional(
 *   argument = someNullableVal,
 *   ifNotNull = { modifier, argument ->
 *     modifier.padding(argument.value)
 *   }
 * )
 * ```
 */
fun <T> Modifier.nullConditional(
    argument: T?,
    ifNotNull: Modifier.(argument: T) -> Modifier,
    ifNull: Modifier.() -> Modifier = { this },
): Modifier = if (argument != null) ifNotNull(argument) else ifNull()

/**
 * Reading LocalConfiguration makes callers recompose when the orientation changes.
 */
@Composable
fun isLandscape() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * gradientAngle is used as the y coordinate of the gradient's end point, not as an angle. The
 * brush is rebuilt from the animated value on each frame.
 */
@Composable
fun Modifier.shimmerBrush(
    bandWidth: Int = 250,
    gradientAngle: Float = 270f,
    durationMillis: Int = 1500,
    shimmerBase: Color = resolveColor(HawkinsTokens.ColorToken.ShimmerBase),
): Modifier = composed {
    // A symmetric band whose alpha rises from 0.2 to 0.4 and back, all taken from shimmerBase.
    val colors = listOf(
        shimmerBase.copy(alpha = 0.2f),
        shimmerBase.copy(alpha = 0.3f),
        shimmerBase.copy(alpha = 0.4f),
        shimmerBase.copy(alpha = 0.3f),
        shimmerBase.copy(alpha = 0.2f),
    )
    val shimmerAnimation = rememberInfiniteTransition(label = "Shimmer transition")
    // Runs linearly from 0 to bandWidth + durationMillis over durationMillis and then restarts:
    // with the defaults it goes 0 to 1750 in 1500ms.
    val shimmerAnimation2 = shimmerAnimation.animateFloat(
        initialValue = 0f,
        targetValue = (bandWidth + durationMillis).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Shimmer loading animation",
    )

    // At value 500 the band spans x 250 to 500 and y 0 to 270; outside the band the gradient
    // clamps to its 0.2-alpha end colors.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(shimmerAnimation2.value - bandWidth, 0f),
        end = Offset(shimmerAnimation2.value, gradientAngle),
    )
    background(brush)
}

fun Modifier.shimmerEffect(): Modifier = composed {
    var shimmerLoadingAnimation by remember {
        mutableStateOf(IntSize.Zero)
    }

    // The size is IntSize.Zero until the first layout, so the range starts at 0 to 0 and widens
    // once the size is known.
    val transition = rememberInfiniteTransition()
    // This tween uses the default easing, and infiniteRepeatable restarts by default. At width 300
    // the start point sweeps from -600 to 600 in 1000ms.
    val startOffSetX by transition.animateFloat(
        initialValue = -2 * shimmerLoadingAnimation.width.toFloat(),
        targetValue = 2 * shimmerLoadingAnimation.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
        ),
    )

    // The band is one element wide and runs diagonally from the top of the element down to its
    // height; its grey colors are fixed and do not follow a theme token.
    val brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFB8B5B5),
            Color(0xFF8F8B8B),
            Color(0xFFB8B5B5),
        ),
        start = Offset(startOffSetX, 0f),
        end = Offset(
            startOffSetX + shimmerLoadingAnimation.width.toFloat(),
            shimmerLoadingAnimation.height.toFloat(),
        ),
    )

    // onGloballyPositioned reports the pixel size after layout, and storing it recomposes the
    // modifier with the new animation range.
    background(brush).onGloballyPositioned {
        shimmerLoadingAnimation = it.size
    }
}

/**
 * Identifies if a given [item] in a [LazyList] is visible or not
 * If visible, it will call the given [onImpression] lambda.
 */
fun <T : Any> Modifier.impression(
    item: T,
    listState: LazyListState,
    onImpression: (item: T) -> Unit,
): Modifier = composed {
    // Matches only when the list's item keys equal item, so the list must be keyed by the item
    // itself.
    val isItemVisible = remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.any {
                it.key == item
            }
        }
    }

    // The effect enters composition when the item becomes visible and leaves when it is hidden, so
    // onImpression runs once for each span of visibility.
    if (isItemVisible.value) {
        LaunchedEffect(Unit) { onImpression(item) }
    }

    this
}

/**
 * Fires once when the modifier enters composition, whether or not the element is on screen.
 */
fun Modifier.impression(
    onImpression: () -> Unit,
): Modifier = composed {
    LaunchedEffect(Unit) { onImpression() }

    this
}

@Composable
fun AnimatedSuccess(
    visible: Boolean,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    onFinished: (() -> Unit)? = null,
) {
    // Fades in from alpha 0 using the shared 1000ms tween.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(successTween, 0f),
    ) {
        // Remembered inside the AnimatedVisibility content, so each reappearance starts the
        // rotation again at -130 degrees.
        val iconRotationAngle = remember { Animatable(-130f) }
        LaunchedEffect(Unit) {
            // The finally block runs onFinished even when the coroutine is cancelled, for example
            // when the content leaves composition before the 500ms pause ends.
            try {
                iconRotationAngle.animateTo(0f, successTween)
                delay(500L)
            } finally {
                onFinished?.invoke()
            }
        }

        HawkinsIconImage(
            icon = HawkinsIcon.CircleCheckmark,
            contentDescription = stringResource(R.string.social_action_success_content_description),
            modifier = Modifier.rotate(iconRotationAngle.value),
            size = size,
            color = resolveColor(HawkinsTokens.ColorToken.IconSuccess),
        )
    }
}

/**
 * Shared by the fade and the rotation so both end together after 1000ms.
 */
private val successTween = TweenSpec<Float>(1000, easing = LinearOutSlowInEasing)
