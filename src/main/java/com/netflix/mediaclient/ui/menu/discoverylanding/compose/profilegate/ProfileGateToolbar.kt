/*
 * Fills the shared large top app bar for the portrait profile gate: the expanded title is the
 * profile card, the action slot holds the profile icon, and the bar's break point follows the
 * card's measured height. The card measures itself after layout and writes cardHeight. The
 * recomposition that follows passes the new value as breakpointHeight, and the bar then sets its
 * collapse limit to minus that height. Until the flow holds a non-null profile, the title area
 * stays empty but keeps its starting height.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.ProfileIcon
import com.netflix.mediaclient.util.withTestTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The portrait profile gate's toolbar: expanded, the profile's card (confirm and continue playing); as the page
 * scrolls it collapses to the row with the member's profile, whose tap calls [onProfileClick].
 */
@Composable
fun ProfileGateToolbar(
    profileFlow: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    scrollBehavior: TopAppBarScrollBehavior,
    onProfileClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val profile by profileFlow.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    // This is the screen height in dp from the configuration; for example, 800 gives a starting
    // card height of 400 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Half the screen until the card reports its height.
    var cardHeight by remember { mutableStateOf((screenHeight * 0.5f).dp) }
    // These are fixed streams for the profile icon: the user type is always MEMBER and the
    // visibility stays null. Both are remembered, so the same flows are kept across
    // recompositions.
    val member = remember { MutableStateFlow(UserType.MEMBER) }
    val visibility = remember { MutableStateFlow<OnlineVisibilitySettingWrapper?>(null) }
    // The title wraps the current profile in a flow remembered per profile value, so a changed
    // profile gets a new flow instead of keeping the old one.
    CustomLargeTopAppBar(
        modifier = modifier,
        title = {
            profile?.let { shown ->
                ProfileGateExpanded(
                    profileFlow = remember(shown) { MutableStateFlow(shown) },
                    handler = handler,
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .onGloballyPositioned { cardHeight = with(density) { it.size.height.toDp() } },
                )
            }
        },
        actions = {
            ProfileIcon(
                profileFlow = profileFlow,
                userTypeFlow = member,
                visibilityFlow = visibility,
                onProfileClick = onProfileClick,
                modifier = Modifier.withTestTag("ProfileGateToolbar_profile_button"),
            )
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            scrolledContainerColor = ColorTokens.BackgroundColor.Page.toColor(),
            actionIconContentColor = Color.White,
        ),
        scrollBehavior = scrollBehavior,
        breakpointHeight = cardHeight,
    )
}
