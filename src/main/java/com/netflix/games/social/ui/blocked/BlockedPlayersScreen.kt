/*
 * Turns the blocked-players view model's flows into Compose state and hands the current values to
 * a private content composable, which sets up the shared PlayerListScreen for this screen: its
 * title, no find-friends entry, a clear-list option and empty cl-handler lambdas. Every collected
 * value is read at the call site, so a new emission from any flow recomposes the screen. A public
 * content entry point renders the same content from plain values without a view model, and two
 * sample section lists supply preview data.
 */
package com.netflix.games.social.ui.blocked

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.UiState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.playerlist.PlayerListSection
import com.netflix.games.social.ui.components.playerlist.PlayerListSectionType
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.models.PlayerListItem
import com.netflix.games.social.ui.models.Presence
import com.netflix.games.social.ui.blockedplayers.BlockedPlayersViewModel
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun BlockedPlayersScreen(
    viewModel: BlockedPlayersViewModel,
    modifier: Modifier = Modifier,
) {
    val uiEventHandler = viewModel.uiEventHandler
    val clEventHandler = viewModel.clEventHandler
    val appView = viewModel.appView
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so these flows are not observed while the screen is in the background; each
    // StateFlow's current value becomes the first state.
    val isCollecting = viewModel.isCollecting.collectAsStateWithLifecycle()
    val isReset = viewModel.isReset.collectAsStateWithLifecycle()
    val isSnapshot = viewModel.isSnapshot.collectAsStateWithLifecycle()
    val error = viewModel.error.collectAsStateWithLifecycle()
    // Unlike the flows above, this one needs an explicit initial value, so the state stays null
    // until the section's first emission.
    val blockedPlayersSection = viewModel.blockedPlayersSection.collectAsStateWithLifecycle(initialValue = null)
    val selectedPlayerState = viewModel.selectedPlayerState.collectAsStateWithLifecycle()
    val confirmSelectedPlayerState = viewModel.confirmSelectedPlayerState.collectAsStateWithLifecycle()
    val selectedPlayerActionState = viewModel.selectedPlayerActionState.collectAsStateWithLifecycle()
    val playerActionStates = viewModel.playerActionStates.collectAsStateWithLifecycle()

    // A present section is wrapped as a one-element list; while it is still null the list is
    // empty, so PlayerListScreen receives no sections at all rather than an empty section.
    BlockedPlayersContent(
        isReset = isReset.value,
        isCollecting = isCollecting.value,
        isSnapshot = isSnapshot.value,
        error = error.value,
        players = blockedPlayersSection.value?.let { persistentListOf(it) } ?: persistentListOf(),
        uiEventHandler = uiEventHandler,
        clEventHandler = clEventHandler,
        appView = appView,
        selectedPlayerState = selectedPlayerState.value,
        confirmSelectedPlayerState = confirmSelectedPlayerState.value,
        selectedPlayerActionState = selectedPlayerActionState.value,
        playerActionStates = playerActionStates.value,
        modifier = modifier
    )
}

@Composable
private fun BlockedPlayersContent(
    isReset: Boolean,
    isCollecting: Boolean,
    isSnapshot: Boolean,
    error: ShowError,
    players: PersistentList<PlayerListSection>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    selectedPlayerState: UiState<Player>,
    confirmSelectedPlayerState: Pair<AppView, UiState<Player>>,
    selectedPlayerActionState: Pair<AppView, UiState<Player>>,
    playerActionStates: ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>,
    modifier: Modifier = Modifier
) {
    // Both display flags are fixed here: the find-friends entry is hidden and the clear-list
    // option is shown; the two cl-handler lambdas are empty, so nothing is contributed through
    // them.
    PlayerListScreen(
        title = stringResource(R.string.social_blocked_players_screen_title),
        isCollecting = isCollecting,
        isSnapshot = isSnapshot,
        error = error,
        isReset = isReset,
        data = players,
        uiEventHandler = uiEventHandler,
        clEventHandler = clEventHandler,
        appView = appView,
        selectedPlayerState = selectedPlayerState,
        confirmSelectedPlayerState = confirmSelectedPlayerState,
        selectedPlayerActionState = selectedPlayerActionState,
        playerActionStates = playerActionStates,
        modifier = modifier,
        shouldShowFindFriends = false,
        shouldShowClearListOption = true,
        clEventHandlerData = {},
        clEventHandlerCommandsActions = {}
    )
}

// Renders the content with isSnapshot forced on and the other two flags off.
@Composable
fun BlockedPlayersScreenContent(
    isReset: Boolean,
    isCollecting: Boolean,
    isSnapshot: Boolean,
    error: ShowError,
    players: PersistentList<PlayerListSection>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    selectedPlayerState: UiState<Player>,
    confirmSelectedPlayerState: Pair<AppView, UiState<Player>>,
    selectedPlayerActionState: Pair<AppView, UiState<Player>>,
    playerActionStates: ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>,
    modifier: Modifier = Modifier
) {
    // All other arguments pass through unchanged, so callers still control the error, players,
    // handlers and selection states.
    BlockedPlayersContent(
        isReset = false,
        isCollecting = false,
        isSnapshot = true,
        error = error,
        players = players,
        uiEventHandler = uiEventHandler,
        clEventHandler = clEventHandler,
        appView = appView,
        selectedPlayerState = selectedPlayerState,
        confirmSelectedPlayerState = confirmSelectedPlayerState,
        selectedPlayerActionState = selectedPlayerActionState,
        playerActionStates = playerActionStates,
        modifier = modifier
    )
}

/**
 * Sample data with exactly one section holding one player entry, the same shape
 * BlockedPlayersScreen builds from a non-null section; it can be passed as players to
 * BlockedPlayersScreenContent.
 */
val previewPlayersList = persistentListOf(
    PlayerListSection(
        section = PlayerListSectionType.MyFriend,
        players = persistentListOf(
            PlayerListItem.PlayerEntry(
                Player(
                    "1",
                    "name",
                    "handle",
                    Presence.Away,
                    emptyList(),
                    SocialRelationship.CONNECTED,
                ),
            ),
        ),
    ),
)

/**
 * A section that exists but holds no players, which differs from the empty outer list that
 * BlockedPlayersScreen passes while its section is still null.
 */
val emptyPlayersList = persistentListOf(
    PlayerListSection(
        section = PlayerListSectionType.MyFriend,
        players = persistentListOf(),
    ),
)
