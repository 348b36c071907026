/*
 * Renders a social list screen in Compose. It picks one body (an offline screen, caller-supplied
 * empty content, the section list or a loading screen), then layers a header, an offline hint,
 * three bottom sheets and an error dialog over it. The header reports its pixel height, which is
 * stored as a dp offset and used as top padding for the list and loading bodies and for top
 * content, so they start below it. One lazy list state is shared by the section list and a derived
 * scrolled flag that the header reads. User actions leave only through the two event handlers; the
 * screen keeps no state beyond the header offset and the scroll state.
 */
package com.netflix.games.social.ui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.LoadState as AsyncState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.common.ErrorCodeDialog as SocialErrorDialog
import com.netflix.games.social.ui.components.header.ScrollAwareHeader
import com.netflix.games.social.ui.components.header.SocialTopBar
import com.netflix.games.social.ui.components.sections.SectionData as SocialListSection
import com.netflix.games.social.ui.components.friends.PlayerListItemType as SocialListSectionType
import com.netflix.games.social.ui.components.players.SocialPlayersList as SocialSectionList
import com.netflix.games.social.ui.components.sheet.ReportPlayerSheet as UserConfirmationSheet
import com.netflix.games.social.ui.components.sheet.ReportPlayerSheet as UserOptionsSheet
import com.netflix.games.social.ui.components.sheet.PlayerProfileSheet as UserProfileSheet
import com.netflix.games.social.ui.models.PresenceState as Presence
import com.netflix.games.social.ui.models.SectionItem as SocialListItem
import com.netflix.games.social.ui.models.SocialProfile as SocialUser
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_bottom_sheet_content
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

// Sample sections
private val previewSections = listOf(
    SocialListSection(
        SocialListSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        items = persistentListOf(
            SocialListItem.User(
                SocialUser(
                    "1",
                    "name",
                    "handle",
                    Presence.Away,
                    emptyList(),
                    SocialRelationship.CONNECTED,
                )
            )
        ),
    )
)

/**
 * Places the caller's top content at top center, padded 12dp at the sides and topPadding from the
 * top. In this file it is used only on the loading and empty paths, because the section list
 * renders top content itself.
 */
@Composable
private fun BoxWithConstraintsScope.TopContent(
    content: @Composable BoxWithConstraintsScope.() -> Unit,
    isWide: Boolean,
    topPadding: Dp,
) {
    // The width cap is chained after both paddings, so on a wide layout the content area is at
    // most width_narrowed_content, and the 24dp of side padding comes on top of that.
    val boxModifier = Modifier
        .align(Alignment.TopCenter)
        .padding(horizontal = 12.dp)
        .padding(top = topPadding)
    Box(if (isWide) boxModifier.widthIn(max = width_narrowed_content) else boxModifier) {
        // content is an extension on BoxWithConstraintsScope, so the outer scope is passed in
        // explicitly rather than the inner Box's BoxScope.
        content(this@TopContent)
    }
}

/**
 * Body precedence is showOfflineScreen first, then a loaded non-empty sections list, then loading.
 * Each sheet Pair carries its own AppView. actionStates maps a string key to per-action load
 * states and is passed unchanged to the list and to the sheets that take it.
 */
@Composable
fun SocialListScreen(
    title: String,
    isLoading: Boolean,
    isOnline: Boolean,
    error: ShowError,
    showOfflineScreen: Boolean,
    sections: List<SocialListSection>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    profileSheet: AsyncState<SocialUser>,
    optionsSheet: Pair<AppView, AsyncState<SocialUser>>,
    confirmationSheet: Pair<AppView, AsyncState<SocialUser>>,
    actionStates: ImmutableMap<String, ImmutableMap<SocialAction, AsyncState<Unit>>>,
    modifier: Modifier = Modifier,
    testTag: String = "",
    showNavigationIcon: Boolean = true,
    showTopContentWhileLoading: Boolean = false,
    showTopContentWhenEmpty: Boolean = false,
    topContent: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    emptyContent: (@Composable BoxScope.(Modifier) -> Unit)? = null,
) {
    // This scope is tied to the screen's composition and is handed to all three sheets.
    val coroutineScope = rememberCoroutineScope()
    // Captured here so the header's pixel height can be converted to dp inside onHeightChanged.
    val density = LocalDensity.current

    // Height of the header, used to offset the content below it
    var topOffset by remember { mutableStateOf(0.dp) }

    // Remembered at screen level rather than inside the list, so isScrolled can read it, and the
    // scroll position outlives the list leaving composition while loading.
    val listState = rememberLazyListState()
    val isScrolled by remember {
        // The offset is in pixels. With the first item showing and scrolled 15px the result is
        // false; at 21px, or once any later item is first, it is true. derivedStateOf only
        // notifies readers when the boolean flips, not on every scroll pixel.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 20 }
    }

    BoxWithConstraints(Modifier.fillMaxSize().withTestTag(testTag)) {
        // isWide caps content and sheet widths; its negation is passed to the offline hint.
        val isWide = overWidthThreshold()
        val isNarrow = !overWidthThreshold()

        // Show the offline screen if requested; otherwise the list once loaded and not empty;
        // otherwise a loading screen.
        if (showOfflineScreen) {
            // The offline screen fills the box and is not shifted by topOffset.
            OfflineHintFullScreen(
                (if (isWide) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .align(Alignment.Center)
            )
        } else if (!isLoading && sections.isNotEmpty()) {
            // Both conditions are needed. If every section is empty but no emptyContent is given,
            // the list is still shown with empty sections.
            if (emptyContent != null && sections.all { it.items.isEmpty() }) {
                if (showTopContentWhenEmpty) {
                    topContent?.let {
                        TopContent(it, isWide, topOffset)
                    }
                }
                // Empty content is centered and, unlike the loading screen, gets no top offset.
                emptyContent(
                    (if (isWide) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .padding(horizontal = 12.dp)
                        .align(Alignment.Center)
                )
            } else {
                // The list receives topOffset as its top padding and the shared listState, so the
                // header's scroll awareness follows this list.
                SocialSectionList(
                    sections,
                    actionStates,
                    uiEventHandler,
                    clEventHandler,
                    appView,
                    isWide,
                    Modifier.padding(horizontal = 12.dp),
                    listState = listState,
                    paddingTop = topOffset,
                ) {
                    // Top content needs a BoxWithConstraintsScope receiver, so the outer box's
                    // scope is supplied; when topContent is null nothing is added.
                    topContent?.invoke(this@BoxWithConstraints)
                }
            }
        } else {
            // Reached while isLoading is true, and also when sections is an empty list even if
            // isLoading is false.
            if (showTopContentWhileLoading) {
                topContent?.let {
                    TopContent(it, isWide, topOffset)
                }
            }
            // The top offset keeps the centered spinner clear of the header.
            LoadingScreen(
                (if (isWide) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                    .padding(horizontal = 12.dp)
                    .padding(top = topOffset)
                    .align(Alignment.Center)
            )
        }

        // The header reports its height so the content can be placed below it
        ScrollAwareHeader(
            isScrolled,
            onHeightChanged = { topOffset = with(density) { it.toDp() } },
        ) {
            // The header, hint and sheets come after the body inside the Box, so they are drawn
            // above it. Back navigation from the bar goes through uiEventHandler.
            SocialTopBar(title, uiEventHandler, showNavigationIcon = showNavigationIcon)
        }

        // Show offline hint when disconnected
        AnimatedOfflineHint(
            !isOnline && !showOfflineScreen,
            stringResource(R.string.social_offline_screen_body),
            Modifier.padding(horizontal = 12.dp),
            isNarrow,
        )

        // The caller's modifier is applied to the sheets and the error dialog, not to the outer
        // box; on wide layouts each sheet is capped at width_narrowed_bottom_sheet_content.
        UserProfileSheet(
            profileSheet,
            uiEventHandler,
            clEventHandler,
            appView,
            actionStates,
            coroutineScope,
            if (isWide) modifier.widthIn(max = width_narrowed_bottom_sheet_content) else modifier,
        )

        // Uses the AppView from its Pair instead of the screen's appView.
        UserOptionsSheet(
            optionsSheet,
            uiEventHandler,
            clEventHandler,
            actionStates,
            coroutineScope,
            if (isWide) modifier.widthIn(max = width_narrowed_bottom_sheet_content) else modifier,
        )

        // Like the options sheet, it takes its AppView from its own Pair.
        UserConfirmationSheet(
            confirmationSheet,
            uiEventHandler,
            clEventHandler,
            actionStates,
            coroutineScope,
            if (isWide) modifier.widthIn(max = width_narrowed_bottom_sheet_content) else modifier,
        )
    }

    // Drawn outside the BoxWithConstraints, so the outer test tag and layering do not apply to it.
    if (error.visible) {
        // Dismissing only sends CloseErrorDialog with the error's id. The dialog stays until the
        // caller passes an error whose visible flag is false, because this composable keeps no
        // local dismissal state.
        SocialErrorDialog(
            { uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.errorId)) },
            modifier.withTestTag("test_tag_social_list_error_dialog"),
            error.messageRes,
        )
    }
}
