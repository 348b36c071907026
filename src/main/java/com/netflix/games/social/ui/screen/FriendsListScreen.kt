package com.netflix.games.social.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.b.FriendsEmptyState
import com.netflix.games.social.ui.components.header.SectionHeader
import com.netflix.games.social.ui.components.player.PlayerRow
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.viewmodel.FriendsListViewModel
import com.netflix.mediaclient.ui.common.compose.BackToGameButton
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.nfgsdk.R

/**
 * The signed-in player's friends, one row each; without friends, the empty state that leads to find-friends, or,
 * offline, the offline hint with its retry.
 */
@Composable
fun FriendsListScreen(viewModel: FriendsListViewModel) {
    val friends by viewModel.friends.collectAsState()
    val online by viewModel.onlineFlow().collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            SectionHeader(stringResource(R.string.menu_item_friends))
            BackToGameButton(viewModel.uiEventHandler)
        }
        val list = friends
        when {
            list == null -> LoadingScreen()
            list.isEmpty() && !online -> OfflineHintFullScreen(onRetry = { viewModel.uiEventHandler.onUiEvent(BaseUiEvent.RetryConnectivity) })
            list.isEmpty() -> FriendsEmptyState(onAddFriendsClick = viewModel::onAddFriends, modifier = Modifier.align(Alignment.CenterHorizontally))
            else -> LazyColumn(Modifier.padding(horizontal = 12.dp)) {
                items(list, key = { it.id }) { PlayerRow(player = it.toRow()) }
            }
        }
    }
}

private fun SocialProfile.toRow() = SocialPlayer(displayName, avatarUrl, presence, relationship, evidence = evidence)
