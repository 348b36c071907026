/*
 * Lays out the portrait profile-gate screen: a Scaffold whose top bar is the profile toolbar and
 * whose body is either an error notice or the discovery page, with a bottom menu drawn over it on
 * demand. The view state flow is collected with the lifecycle and passed down to
 * ProfileGateContent. The profile flow, handler and menu LiveData go to the toolbar and to
 * BottomMenu. One scroll behavior links the Scaffold's nested scroll to the toolbar. A local
 * showMenu flag, set by the toolbar's profile click and cleared by the menu's onClose, controls
 * the menu.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.liveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.b.diff
import com.netflix.hawkins.consumer.component.g.getMetric as Scaffold
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.fakeMenuABoutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortraitWithGradiant
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.rememberTopAppBarState
import com.netflix.mediaclient.util.putMetric

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun DiscoveryProfileGatePortrait(
    viewState: StateFlow<DiscoveryViewState>,
    profileFlow: StateFlow<UserProfile?>,
    menuAboutGame: LiveData<MenuAboutGame>,
    handler: DiscoveryMenuFragmentEventHandler,
    hasBottomMenu: Boolean,
    modifier: Modifier = Modifier,
) {
    // Reading .value here subscribes this composable, so each new DiscoveryViewState recomposes
    // the screen, and collection stops while the lifecycle is below STARTED.
    val state = viewState.collectAsStateWithLifecycle().value
    val topAppBarState = rememberTopAppBarState()
    val canScroll = remember { true }
    // Computed once, on first composition, from the state at that moment. It is true when data is
    // null, or when putMetric() on the data is null or empty. Later data does not recompute it, so
    // it only sets whether the bar starts collapsed.
    val menuEmpty = remember {
        state.data?.putMetric()?.isEmpty() ?: true
    }
    // The same behavior goes to the toolbar and, through nestedScrollConnection, to the Scaffold
    // modifier. Scroll events inside the page therefore reach the shared topAppBarState that the
    // toolbar uses.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        topAppBarState,
        canScroll = canScroll,
        startCollapsed = menuEmpty,
    )
    // A local UI flag, not part of the view state. It returns to false whenever this composable
    // leaves composition.
    var showMenu by remember {
        mutableStateOf(false)
    }
    Box(
        modifier = modifier.putMetric("DiscoveryProfileGate_portrait"),
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .background(Color.Transparent)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                ProfileGateToolbar(
                    profileFlow = profileFlow,
                    handler = handler,
                    scrollBehavior = scrollBehavior,
                    onProfileClick = { showMenu = true },
                    modifier = Modifier.putMetric("DiscoveryProfileGate_portrait_toolbar"),
                )
            },
            containerColor = Color.Transparent,
        ) {
            // `it` is the padding the Scaffold hands to its content. ProfileGateContent splits it
            // into a top offset for the page and a bottom inset.
            ProfileGateContent(
                state = state,
                values = it,
                handler = handler,
                modifier = Modifier.putMetric("DiscoveryProfileGate_portrait_content"),
            )
            // Drawn after the content in the same scope, so the menu sits above the page. A tap on the toolbar's
            // profile opens it, onClose closes it.
            if (showMenu) {
                BottomMenu(
                    profile = profileFlow,
                    handler = handler,
                    menuAboutGame = menuAboutGame,
                    hasBottomMenu = hasBottomMenu,
                    useLargeScreenMenu = false,
                    onClose = {
                        showMenu = false
                    },
                    modifier = Modifier
                        .putMetric("DiscoveryProfileGate_portrait_bottom_menu")
                )
            }
        }
    }

}

/**
 * Renders the gate on a cyan full-size backdrop with a default view state, a fixed profile and a
 * fake handler. The menu LiveData emits fakeMenuABoutGame once, and hasBottomMenu is true.
 */
@Composable
fun DiscoveryProfileGatePortraitPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
    ) {
        DiscoveryProfileGatePortrait(
            viewState = MutableStateFlow(DiscoveryViewState()),
            profileFlow = MutableStateFlow(UserProfileImpl(diff.getMetric(diff, "1"))),
            menuAboutGame = liveData { emit(fakeMenuABoutGame) },
            handler = FakeDiscoveryMenuFragmentEventHandler,
            hasBottomMenu = true,
            modifier = Modifier
                .background(Color.Black)
        )
    }
}

/**
 * The BoxScope receiver lets the page use matchParentSize, which sizes it to the enclosing Box
 * instead of measuring its own content.
 */
@Composable
private fun BoxScope.ProfileGateContent(
    state: DiscoveryViewState,
    values: PaddingValues,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // The error notice replaces the page only when loading failed and there is no data. If loading
    // failed but data is present, the page is still shown.
    if (state.pageLoadingState == LoadingState.ERROR && state.data == null) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            ErrorNoticePortraitWithGradiant(
                modifier = modifier.putMetric("DiscoveryProfileGate_portrait_error")
            )
        }
    } else {
        // The page starts 70dp higher and pads its content back down by the same amount.
        val topPadding = (values.calculateTopPadding() - 70.dp)
            .coerceAtLeast(0.dp)
        // With a Scaffold top padding of 100dp, topPadding is 30dp and the 70dp content padding
        // brings the content to 100dp. With 50dp, the offset clamps to 0, so the content starts at
        // 70dp, which is 20dp below the inset.
        DiscoveryDeppPage(
            state = state,
            handler = handler,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = topPadding,
                    end = 0.dp,
                    bottom = values.calculateBottomPadding(),
                )
                .matchParentSize()
                .putMetric("DiscoveryProfileGate_portrait_depp"),
            contentPadding = PaddingValues(top = 70.dp),
        )
    }
}
