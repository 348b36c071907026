/*
 * A Compose screen that lists players under a title, each with an unblock button, and can also
 * offer a button that clears the whole list. It flattens the given sections into one list of
 * players. What it shows depends on that list: a loading screen, an offline hint, or the rows.
 * Each tap first runs the log callback and then sends a PlayerListUiEvent through uiEventHandler,
 * so the view model decides what an unblock does.
 */
package com.netflix.games.social.ui.blocked

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.UiState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.header.SectionHeader
import com.netflix.games.social.ui.components.playerlist.PlayerListSection
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.models.PlayerListItem
import com.netflix.mediaclient.ui.common.compose.BackToGameButton
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import com.netflix.nfgsdk.R
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken

/** What a player list asks of its view model: lift the block on a player, or on every player listed. */
sealed interface PlayerListUiEvent : UiEvent {
    /**
     * Names one player by id, so only that player's block is lifted.
     */
    data class Unblock(val playerId: String) : PlayerListUiEvent
    /**
     * Carries no ids, so the handler has to work out for itself which players are listed.
     */
    data object ClearList : PlayerListUiEvent
}

/**
 * A titled list of players, each with its action (unblock); while the first fetch runs and nothing is stored, the
 * loading screen, and with an error and nothing to show, the offline hint with its retry. [clEventHandlerData] runs
 * when the list changes, [clEventHandlerCommandsActions] on each action.
 */
@Composable
fun PlayerListScreen(
    title: String,
    isCollecting: Boolean,
    isSnapshot: Boolean,
    error: ShowError,
    isReset: Boolean,
    data: PersistentList<PlayerListSection>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    selectedPlayerState: UiState<Player>,
    confirmSelectedPlayerState: Pair<AppView, UiState<Player>>,
    selectedPlayerActionState: Pair<AppView, UiState<Player>>,
    playerActionStates: ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>,
    modifier: Modifier = Modifier,
    shouldShowFindFriends: Boolean,
    shouldShowClearListOption: Boolean,
    clEventHandlerData: () -> Unit,
    clEventHandlerCommandsActions: () -> Unit,
) {
    // Only PlayerEntry items are kept, so other item kinds never show as rows and never count
    // toward emptiness. For example, sections holding 2 and 1 entries give 3 players, in section
    // order.
    val players = data.flatMap { it.players }.filterIsInstance<PlayerListItem.PlayerEntry>().map { it.player }
    // Keyed on data, so the callback runs on first composition and again whenever a different data
    // value arrives, not on every recomposition.
    LaunchedEffect(data) { clEventHandlerData() }
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            SectionHeader(title)
            BackToGameButton(uiEventHandler)
        }
        // An empty list never offers the clear button, even when clearing is allowed.
        if (shouldShowClearListOption && players.isNotEmpty()) {
            // The log callback runs before the event is handed on, and the same order holds for
            // unblock.
            TextButton(onClick = { clEventHandlerCommandsActions(); uiEventHandler.onUiEvent(PlayerListUiEvent.ClearList) }) {
                Text(stringResource(R.string.social_player_list_clear))
            }
        }
        when {
            // Loading is checked first, so with nothing listed it wins over a shown error. Once
            // any player is listed, the rows show even while collecting or in error.
            players.isEmpty() && isCollecting -> LoadingScreen()
            // The retry sends the error's own event, or RetryConnectivity when the error carries
            // none.
            players.isEmpty() && error.show -> OfflineHintFullScreen(onRetry = { uiEventHandler.onUiEvent(error.event ?: BaseUiEvent.RetryConnectivity) })
            else -> LazyColumn(Modifier.padding(horizontal = 12.dp)) {
                // Rows are keyed by player id, so ids must be distinct across all sections;
                // LazyColumn requires unique keys.
                items(players, key = { it.id }) { player ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // The label falls back from handle to name to id, so a row is never blank.
                        Text(player.handle ?: player.name ?: player.id, color = tokenColor(ColorToken.TextPrimary))
                        // The button is disabled only while this player's UNBLOCK state is
                        // Loading. It is enabled again after Success or Error, and also enabled
                        // when the player has no state yet.
                        TextButton(
                            enabled = playerActionStates[player.id]?.get(SocialAction.UNBLOCK) != UiState.Loading,
                            onClick = { clEventHandlerCommandsActions(); uiEventHandler.onUiEvent(PlayerListUiEvent.Unblock(player.id)) },
                        ) { Text(stringResource(R.string.social_player_unblock)) }
                    }
                }
            }
        }
    }
}
