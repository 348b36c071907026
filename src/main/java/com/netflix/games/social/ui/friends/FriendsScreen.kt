/*
 * Renders the friends list screen by reading a FriendsViewModel and handing its values to
 * FriendsContent. Each state flow is collected with lifecycle awareness, so the screen recomposes
 * when the view model emits and stops collecting while the lifecycle is below started. The screen
 * also builds two slots for FriendsContent. One is an add-friends button whose click sends
 * AddFriendsClicked to the UI handler and logs a ButtonClicked event for AppView.addFriendsButton
 * to the CL handler. The other is an empty state whose add-friends action sends the UI event. Two
 * fixed section lists hold sample data with one MyFriend section each.
 */
package com.netflix.games.social.ui.friends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.sections.SectionData as FriendsSection
import com.netflix.games.social.ui.components.friends.PlayerListItemType as FriendsSectionType
import com.netflix.games.social.ui.components.b.FriendsEmptyState
import com.netflix.games.social.ui.models.SocialProfile as Friend
import com.netflix.games.social.ui.models.PresenceState as PresenceStatus
import com.netflix.games.social.ui.models.SectionItem.PlayerItem as FriendItem
import com.netflix.games.social.ui.viewmodel.FriendsViewModel
import com.netflix.games.social.ui.viewmodel.events.FriendsClEvent
import com.netflix.games.social.ui.viewmodel.events.FriendsUiEvent
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentListOf

// Sample sections: one with a single placeholder friend, one empty.
private val previewSections = listOf(
    FriendsSection(
        FriendsSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        false,
        persistentListOf<FriendItem>(
            FriendItem(
                player =
                Friend(
                    "1",
                    "name",
                    "handle",
                    PresenceStatus.Away,
                    listOf(),
                    SocialRelationship.CONNECTED,
                ),
            ),
        ),
    ),
)

/**
 * Same section type, header and flag as previewSections, but with an empty player list.
 */
private val emptySections = listOf(
    FriendsSection(
        FriendsSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        false,
        persistentListOf(),
    ),
)

@Composable
fun FriendsScreen(
    viewModel: FriendsViewModel,
    modifier: Modifier = Modifier,
) {
    // The handlers are captured by the click lambdas below, and appView is used both as an input
    // to FriendsContent and as the viewName of the logged button click.
    val uiEventHandler = viewModel.uiEventHandler
    val clEventHandler = viewModel.clEventHandler
    val appView = viewModel.appView
    // Without an initial value, this overload reads the StateFlow's current value, so the first
    // composition already sees real data rather than a placeholder.
    val isLoading = viewModel.isLoading
        .collectAsStateWithLifecycle()
    val isOnline = viewModel.isOnline
        .collectAsStateWithLifecycle()
    val error = viewModel.error
        .collectAsStateWithLifecycle()
    val isRefreshing = viewModel.isRefreshing
        .collectAsStateWithLifecycle()
    val friendsState = viewModel.friendsState
        .collectAsStateWithLifecycle()
    val friendsPair = viewModel.friendsPair
        .collectAsStateWithLifecycle()
    val metricsPair = viewModel.metricsPair
        .collectAsStateWithLifecycle()
    val metricsMap = viewModel.metricsMap
        .collectAsStateWithLifecycle()
    // friendSections needs an explicit initial value, so until its first emission the screen
    // receives an empty persistent list, the same shape as emptySections.
    val friendSections = viewModel.friendSections
        .collectAsStateWithLifecycle(initialValue = persistentListOf())

    val title = stringResource(id = R.string.social_friends_screen_title)
    // Reading .value here ties FriendsScreen's recomposition to changes in the section list.
    val data = friendSections.value
    // Arguments are positional up to testTag, so their order must follow FriendsContent's
    // parameter list; two swapped values of the same type would still compile. The button's
    // vertical padding drops from 20dp to 10dp when overWidthThreshold() returns true.
    FriendsContent(
        title,
        isLoading.value,
        isOnline.value,
        error.value,
        isRefreshing.value,
        data,
        uiEventHandler,
        clEventHandler,
        appView,
        friendsState.value,
        friendsPair.value,
        metricsPair.value,
        metricsMap.value,
        testTag = "test_tag_friends_list_screen",
        addFriendsCTAComposable = {
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = if (overWidthThreshold()) 10.dp else 20.dp,
                    )
                    .withTestTag("test_tag_add_friends_button"),
                text = stringResource(R.string.social_friends_screen_add_friends_cta_button),
                icon = HawkinsIcon.AddFriends,
                size = HawkinsButtonSize.Large,
                onClick = {
                    uiEventHandler.onUiEvent(FriendsUiEvent.AddFriendsClicked)
                    clEventHandler.onClEvent(
                        FriendsClEvent.ButtonClicked(
                            viewName = appView,
                            target = AppView.addFriendsButton,
                        ),
                    )
                },
            )
        },
        emptyStateComposable = { boxScope, modifier ->
            FriendsEmptyState(
                onAddFriendsClick = { uiEventHandler.onUiEvent(FriendsUiEvent.AddFriendsClicked) },
                modifier =
                boxScope.run {
                    // align is only available inside BoxScope, so run supplies that scope; this
                    // modifier is the lambda's own parameter, which shadows the screen's modifier
                    // parameter.
                    modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 12.dp)
                },
            )
        },
    )
}
