/*
 * Collects the view model's state flows and lays out a back button, then either the offline hint
 * or the handle search with at most one found player's row below it. The profile sheet is composed
 * after the column, outside the online check, so it is present in both branches. Taps from the
 * search field, the row and the sheet all go to the view model's one uiEventHandler.
 */
package com.netflix.games.social.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.search.HandleSearchField
import com.netflix.games.social.ui.components.sections.rows.PlayerRow
import com.netflix.games.social.ui.components.sheet.PlayerProfileSheet
import com.netflix.games.social.ui.viewmodel.FindFriendsViewModel
import com.netflix.mediaclient.ui.common.compose.BackToGameButton
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen

/**
 * The search by game handle and the player it found, whose row opens their profile sheet as the friends list's rows
 * do; offline, the offline hint with its retry.
 */
@Composable
fun FindFriendsScreen(viewModel: FindFriendsViewModel) {
    val online by viewModel.isOnline.collectAsState()
    val search by viewModel.searchFlow().collectAsState()
    val found by viewModel.foundFlow().collectAsState()
    val profile by viewModel.playerDetail.collectAsState()
    // This map goes from player id to the state of each action on that player; the row and the
    // sheet both read it.
    val actionStates by viewModel.actionStates.collectAsState()
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) { BackToGameButton(viewModel.uiEventHandler) }
        // Offline, the hint replaces both the search field and the found row, and its retry sends
        // RetryConnectivity through the same handler.
        if (!online) {
            OfflineHintFullScreen(onRetry = { viewModel.uiEventHandler.onUiEvent(BaseUiEvent.RetryConnectivity) })
        } else {
            HandleSearchField(viewModel.uiEventHandler, uiState = search)
            // Nothing shows until a player is found, and actionStates[it.id] is null when no
            // action has been recorded for that player.
            found?.let { PlayerRow(Modifier, it, actionStates[it.id], viewModel.uiEventHandler, viewModel.clEventHandler, viewModel.appView) }
        }
    }
    // The sheet gets the same actionStates as the row, so an action started from either one shows
    // the same state in both.
    PlayerProfileSheet(profile, viewModel.uiEventHandler, viewModel.clEventHandler, viewModel.appView, actionStates, rememberCoroutineScope())
}
