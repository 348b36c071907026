package com.netflix.games.social.ui.friends

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.sections.SectionData
import com.netflix.games.social.ui.list.SocialListScreen
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

/** The add-friends button's glyph. */
internal val HawkinsIcon.Companion.AddFriends: HawkinsIcon get() = HawkinsIcon.UserAdd

/**
 * The friends list as a social list screen: [addFriendsCTAComposable] above the friends, [emptyStateComposable] in
 * place of a list without friends, and the offline screen when offline with no friends, unless a refresh runs.
 */
@Composable
fun FriendsContent(
    title: String,
    isLoading: Boolean,
    isOnline: Boolean,
    error: ShowError,
    isRefreshing: Boolean,
    sections: List<SectionData>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    profileSheet: LoadState<SocialProfile>,
    blockSheet: Pair<AppView, LoadState<SocialProfile>>,
    reportSheet: Pair<AppView, LoadState<SocialProfile>>,
    actionStates: ImmutableMap<String, ImmutableMap<SocialAction, LoadState<Unit>>>,
    testTag: String,
    addFriendsCTAComposable: @Composable () -> Unit,
    emptyStateComposable: @Composable (BoxScope, Modifier) -> Unit,
) = SocialListScreen(
    title, isLoading, isOnline, error, !isOnline && !isRefreshing && sections.all { it.items.isEmpty() }, sections,
    uiEventHandler, clEventHandler, appView, profileSheet, blockSheet, reportSheet, actionStates, testTag = testTag,
    topContent = { addFriendsCTAComposable() }, emptyContent = { emptyStateComposable(this, it) },
)
