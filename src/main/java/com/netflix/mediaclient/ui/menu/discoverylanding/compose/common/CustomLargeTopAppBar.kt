package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first

/** A top app bar's scroll behaviour: its state and the nested scroll that moves it. */
interface TopAppBarScrollBehavior {
    val state: TopAppBarState
    val nestedScrollConnection: NestedScrollConnection
}

/** material3's behaviour under [TopAppBarScrollBehavior]. */
@OptIn(ExperimentalMaterial3Api::class)
private class Material3ScrollBehavior(behavior: androidx.compose.material3.TopAppBarScrollBehavior) : TopAppBarScrollBehavior {
    override val state: TopAppBarState = behavior.state
    override val nestedScrollConnection: NestedScrollConnection = behavior.nestedScrollConnection
}

/** A top app bar's state, kept across recompositions (material3's). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberTopAppBarState(): TopAppBarState = androidx.compose.material3.rememberTopAppBarState()

/** The elevation the material top app bar takes once content scrolls under it. */
object TopAppBarSmallTokens {
    val OnScrollContainerElevation: Dp = 3.dp
}

/** The colour a surface of [backgroundColor] shows at [elevation]: the scheme's surface is tinted, other colours stay. */
fun ColorScheme.applyTonalElevation(backgroundColor: Color, elevation: Dp): Color =
    if (backgroundColor == surface) surfaceColorAtElevation(elevation) else backgroundColor

@OptIn(ExperimentalMaterial3Api::class)
object TopAppBarDefaults {
    /**
     * material3's exit-until-collapsed behaviour: the bar collapses as the content scrolls up and expands again only
     * once the content is back at its top. [canScroll] false holds the bar still; [startCollapsed] opens it collapsed
     * (once its height is known); [snapIfCollapsed] settles a half-collapsed bar to the nearer end.
     */
    @Composable
    fun exitUntilCollapsedScrollBehavior(
        state: TopAppBarState,
        canScroll: Boolean = true,
        startCollapsed: Boolean = false,
        snapIfCollapsed: Boolean = true,
    ): TopAppBarScrollBehavior {
        if (startCollapsed) {
            LaunchedEffect(state) {
                state.heightOffset = snapshotFlow { state.heightOffsetLimit }.first { it > -Float.MAX_VALUE }
            }
        }
        val behavior = androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
            state = state,
            canScroll = { canScroll },
            snapAnimationSpec = if (snapIfCollapsed) spring(stiffness = Spring.StiffnessMediumLow) else null,
        )
        return remember(behavior) { Material3ScrollBehavior(behavior) }
    }

    /** material3's large bar colours over a clear container: the discovery pages draw their own background. */
    @Composable
    fun largeTopAppBarColors(scrolledContainerColor: Color, actionIconContentColor: Color): TopAppBarColors =
        androidx.compose.material3.TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = scrolledContainerColor,
            actionIconContentColor = actionIconContentColor,
        )
}

/**
 * A large top app bar: a 64 dp row with the navigation icon and the actions, under it the [title] (its area
 * [breakpointHeight] high while expanded) and the [actionRow]. As the content scrolls, [scrollBehavior] shrinks the
 * title's area to nothing and the container turns to the scrolled colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomLargeTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    actionRow: @Composable ColumnScope.() -> Unit = {},
    colors: TopAppBarColors,
    scrollBehavior: TopAppBarScrollBehavior?,
    breakpointHeight: Dp,
) {
    val density = LocalDensity.current
    val limit = with(density) { -breakpointHeight.toPx() }
    SideEffect {
        if (scrollBehavior != null && scrollBehavior.state.heightOffsetLimit != limit) scrollBehavior.state.heightOffsetLimit = limit
    }
    val fraction = scrollBehavior?.state?.collapsedFraction ?: 0f
    val offset = with(density) { (scrollBehavior?.state?.heightOffset ?: 0f).toDp() }
    Column(modifier.background(lerp(colors.containerColor, colors.scrolledContainerColor, fraction))) {
        Row(Modifier.fillMaxWidth().heightIn(min = 64.dp), verticalAlignment = Alignment.CenterVertically) {
            CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor, content = navigationIcon)
            Spacer(Modifier.weight(1f))
            CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) { actions() }
        }
        // The title keeps the full break point's height (it may report its own as the break point) while its
        // area shrinks over it.
        Box(Modifier.fillMaxWidth().height((breakpointHeight + offset).coerceAtLeast(0.dp)).clipToBounds()) {
            Box(Modifier.wrapContentHeight(Alignment.Top, unbounded = true).height(breakpointHeight)) {
                CompositionLocalProvider(LocalContentColor provides colors.titleContentColor, content = title)
            }
        }
        actionRow()
    }
}
