/*
 * Draws the portrait discovery header as a large top app bar whose expanded content and collapsed
 * action row cross-fade as the bar scrolls shut. The incoming StateFlows are read with
 * lifecycle-aware collection, and isCollapsed turns the scroll behaviour's collapsed fraction into
 * one boolean that drives every AnimatedVisibility here. The expanded title block reports its
 * measured height through a callback into contentHeight, which is handed back to
 * CustomLargeTopAppBar as its breakpoint height. The profile icon stays in the actions slot
 * whether the bar is expanded or collapsed, and a preview feeds the same composable with fixed
 * flows.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.profile.ProfileIdFactory
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.ContinuePlayingCollapsed as DiscoveryToolbarPortraitActionB
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarSmallTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.applyTonalElevation
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.rememberTopAppBarState
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("LongParameterList", "LongMethod")
@Composable
fun DiscoveryToolbarPortrait(
    profileFlow: StateFlow<UserProfile?>,
    userTypeFlow: StateFlow<UserType>,
    currentGameFlow: StateFlow<CurrentGame>,
    titleFlow: StateFlow<String?>,
    @StringRes playGameButtonText: Int,
    @StringRes playText: Int,
    behaviour: TopAppBarScrollBehavior,
    showTitle: Boolean,
    achievements: LiveData<AchievementCount>,
    showSubtitle: Boolean,
    showActions: Boolean,
    progressFlow: StateFlow<Int>,
    totalFlow: StateFlow<Int>,
    visibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    onProfileClick: () -> Unit,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below its active state, so currentGame keeps the
    // last value seen until collection resumes.
    val currentGame by currentGameFlow.collectAsStateWithLifecycle()
    val title by titleFlow.collectAsStateWithLifecycle()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every small
    // change of collapsedFraction during a scroll: going from 0.85 to 0.88 causes no recomposition
    // here, while crossing to 0.95 does.
    val collapsedState = remember {
        derivedStateOf { isCollapsed(behaviour) }
    }
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Starts at half the screen height, so an 800 dp tall screen gives 400 dp, until the title
    // content measures itself and replaces the value through its callback.
    var contentHeight by remember {
        mutableStateOf(Dp(configuration.screenHeightDp * 0.5f))
    }
    // contentHeight is state, so each height the title reports recomposes this call with a new
    // breakpointHeight.
    CustomLargeTopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp),
        title = {
            AnimatedVisibility(
                visible = !collapsedState.value,
                enter = fadeIn(),
                exit = fadeOut(
                    animationSpec = keyframes {
                        // Only the exit fade is shortened to 150 ms; the enter fade keeps fadeIn's
                        // default spec, so content leaves faster than it arrives.
                        durationMillis = 150
                    }
                )
            ) {
                // The trailing lambda is how the title writes its measured height back into
                // contentHeight; it must stay in sync with what CustomLargeTopAppBar expects as
                // breakpointHeight.
                DiscoveryToolbarPortraitTitle(
                    playGameButtonText,
                    showTitle,
                    achievements,
                    showSubtitle,
                    showActions,
                    progressFlow,
                    totalFlow,
                    eventHandler,
                    density,
                    currentGame,
                    { height: Dp -> contentHeight = height },
                )
            }
        },
        navigationIcon = {},
        actions = {
            ProfileIcon(
                profileFlow = profileFlow,
                userTypeFlow = userTypeFlow,
                visibilityFlow = visibilityFlow,
                onProfileClick = { onProfileClick() },
                modifier = Modifier.withTestTag("DiscoveryToolbarPortrait_profile_button")
            )
        },
        actionRow = {
            AnimatedVisibility(
                visible = !collapsedState.value,
                enter = fadeIn(),
                exit = fadeOut(
                    animationSpec = keyframes {
                        // Same 150 ms exit as the title, so the expanded action row and the title
                        // disappear together when the bar collapses.
                        durationMillis = 150
                    }
                )
            ) {
                // Shown only while the bar is expanded; its visibility is the exact opposite of
                // the block below, so during a flip one fades out as the other fades in.
                DiscoveryToolbarPortraitActionA(title)
            }
            AnimatedVisibility(
                visible = collapsedState.value,
                enter = fadeIn(),
                exit = fadeOut(
                    animationSpec = keyframes {
                        durationMillis = 150
                    }
                )
            ) {
                // This is ContinuePlayingCollapsed under its import alias, shown only once
                // collapsedState is true.
                DiscoveryToolbarPortraitActionB(
                    playText,
                    eventHandler
                )
            }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            scrolledContainerColor = MaterialTheme.colorScheme.applyTonalElevation(
                backgroundColor = ColorTokens.Token.Sev1.toColor(),
                elevation = TopAppBarSmallTokens.OnScrollContainerElevation
            ),
            actionIconContentColor = ColorTokens.Token.Sev1.toColor()
        ),
        scrollBehavior = behaviour,
        breakpointHeight = contentHeight,
    )
}

/**
 * Hosts the toolbar inside a full-size cyan Box so the bar's own black background stands out in
 * the preview.
 */
@Preview(showBackground = true)
@Composable
fun DiscoveryToolbarPortraitPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        // All flows are MutableStateFlow instances with fixed values, so the preview shows a
        // single static state and never reacts to data changes.
        DiscoveryToolbarPortrait(
            profileFlow = MutableStateFlow(
                UserProfileImpl(
                    ProfileIdFactory.fromString("1"),
                )
            ),
            userTypeFlow = MutableStateFlow(UserType.GUEST),
            currentGameFlow = MutableStateFlow(CurrentGame("Game Name")),
            titleFlow = MutableStateFlow(null),
            playGameButtonText = R.string.g2g_discovery_play_game_button,
            playText = R.string.g2g_discovery_play,
            behaviour = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
                state = rememberTopAppBarState(),
                snapIfCollapsed = remember { true }
            ),
            achievements = liveData {
                // The liveData builder emits this one value when the LiveData becomes active and
                // then completes.
                emit(AchievementCount(2, 10))
            },
            modifier = Modifier
                .background(Color.Black),
            showTitle = false,
            showSubtitle = true,
            progressFlow = MutableStateFlow(2),
            totalFlow = MutableStateFlow(4),
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            onProfileClick = {},
            showActions = false,
            visibilityFlow = MutableStateFlow(OnlineVisibilitySettingWrapper.Public)
        )
    }
}

/**
 * Reads behavior.state.collapsedFraction, where 0 means fully expanded and 1 fully collapsed;
 * called inside derivedStateOf so reads of that state are tracked.
 */
private fun isCollapsed(behavior: TopAppBarScrollBehavior): Boolean {
    // The comparison is strict, so a fraction of exactly 0.90 still counts as expanded while 0.91
    // counts as collapsed.
    return behavior.state.collapsedFraction > .90
}
