/*
 * Lays out the discovery profile gate for landscape screens, picking one of two layouts from the
 * collected view state. When the page failed to load and has no data, the profile gate fills the
 * screen and an error notice is pinned over its bottom edge. The notice's measured height is fed
 * back as the gate's bottom content padding, so the gate's content stays clear of the notice.
 * Otherwise the screen splits into two equal-weight columns: the profile gate on the left and the
 * discovery page on the right, both driven by the same handler. Two previews render the layout
 * from fixed flows and a fake handler.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorLandscapeWithGradient
import com.netflix.mediaclient.util.withTestTag
import com.netflix.profile.ProfileFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@ExperimentalFoundationApi
@Composable
fun DiscoveryProfileGateLandscape(
    viewStateFlow: StateFlow<DiscoveryViewState>,
    profileFlow: StateFlow<UserProfile>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    // Recomposes with each new view state, but only while the lifecycle is active enough for
    // collection, which by default means at least started.
    val viewState by viewStateFlow.collectAsStateWithLifecycle()
    // Height in pixels of the error notice, used to pad the profile gate above it
    val errorHeight = remember {
        // Starts at zero, so the first pass of the error branch gives the gate no bottom padding.
        // Once the notice is positioned, the height write triggers a recomposition that applies
        // the real padding.
        mutableStateOf(0)
    }
    // Both conditions must hold. An error while data is still present falls through to the split
    // layout, so loaded content stays visible.
    if (viewState.pageLoadingState == LoadingState.ERROR && viewState.data == null) {
        Box(modifier = modifier
            .fillMaxSize()
            .padding(top = 36.dp)
        ) {
            // Converts the measured pixels to dp by dividing by the system display density. For
            // example, a 240-pixel notice at density 3.0 gives 80.dp of bottom padding.
            ProfileGateExpanded(
                profileFlow = profileFlow,
                handler = handler,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .withTestTag("DiscoveryProfileGate_landscape_profile_gate"),
                contentPadding = PaddingValues(bottom = (errorHeight.value / Resources.getSystem().displayMetrics.density).dp),
            )

            // Declared after the gate inside the same Box, so it draws on top of the gate at the
            // bottom edge rather than pushing it up.
            ErrorLandscapeWithGradient(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Layout passes repeat this write. An unchanged height does not invalidate
                        // readers, because the default state policy compares values structurally.
                        errorHeight.value = it.size.height
                    }
                    .align(Alignment.BottomCenter)
                    .withTestTag("DiscoveryProfileGate_landscape_error"),
            )
        }
    } else {
        // Each column carries weight 1f, so the row's width is shared equally between the gate and
        // the discovery page.
        Row(
            modifier = modifier
                .fillMaxSize()
                .withTestTag("DiscoveryProfileGate_landscape"),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Zero bottom padding here because nothing overlaps the gate in this layout.
                ProfileGateExpanded(
                    profileFlow = profileFlow,
                    handler = handler,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .withTestTag("DiscoveryProfileGate_landscape_profile_gate"),
                    contentPadding = PaddingValues(bottom = 0.dp),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Receives the whole view state, unlike the gate, which reads only the profile
                // flow. Both background list entries resolve to the same background token.
                DiscoveryDeppPage(
                    state = viewState,
                    handler = handler,
                    modifier = Modifier
                        .fillMaxSize()
                        .withTestTag("DiscoveryProfileGate_landscape_depp"),
                    backgroundColor = listOf(
                        resolveColor(Token.ColorToken.Background),
                        resolveColor(Token.ColorToken.Background),
                    ),
                )
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun DiscoveryProfileGateLandscapePreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        val viewState = MutableStateFlow(DiscoveryViewState())
        val unselectedProfile = MutableStateFlow(UserProfileImpl(ProfileFactory.create("1")))
        DiscoveryProfileGateLandscape(
            viewStateFlow = viewState,
            profileFlow = unselectedProfile,
            handler = FakeDiscoveryMenuFragmentEventHandler,
            modifier = Modifier.background(Color.Black)
        )
    }
}

@ExperimentalFoundationApi
@Composable
fun DiscoveryProfileGateLandscapeErrorPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        // Sets an ERROR state with null data, which meets both conditions of the branch test, so
        // this preview always shows the error layout with the overlaid notice.
        val viewState = MutableStateFlow(DiscoveryViewState(data = null, pageLoadingState = LoadingState.ERROR))
        val unselectedProfile = MutableStateFlow(UserProfileImpl(ProfileFactory.create("1")))
        DiscoveryProfileGateLandscape(
            viewStateFlow = viewState,
            profileFlow = unselectedProfile,
            handler = FakeDiscoveryMenuFragmentEventHandler,
            modifier = Modifier.background(Color.Black)
        )
    }
}
