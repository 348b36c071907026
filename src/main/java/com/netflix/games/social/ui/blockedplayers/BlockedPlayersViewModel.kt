/*
 * A view model behind the blocked players screen. It turns the repo's stored blocked players into
 * a single Blocked section and tracks a loading flag, an error and an unblock state for each
 * player. It routes UI events: back and retry become one-shot events for the activity, while
 * unblock and clear become repo calls on IO coroutines. Nothing is fetched until refresh is
 * called, and each refresh ends by posting Loaded.
 */
package com.netflix.games.social.ui.blockedplayers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.UiState
import com.netflix.games.social.ui.blocked.PlayerListUiEvent
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.playerlist.PlayerListSection
import com.netflix.games.social.ui.components.playerlist.PlayerListSectionType
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.models.PlayerListItem
import com.netflix.games.social.ui.models.Presence
import com.netflix.games.social.ui.models.PresenceState
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the blocked players screen asks its activity to do once. */
sealed interface BlockedPlayersEvent {
    data object Idle : BlockedPlayersEvent
    /**
     * Posted after each refresh returns.
     */
    data object Loaded : BlockedPlayersEvent
    /**
     * Back-to-game and navigation-back both lead to this.
     */
    data object NavigateBack : BlockedPlayersEvent
    /**
     * The view model only posts this event and does not refresh by itself.
     */
    data object Retry : BlockedPlayersEvent
}

/**
 * The blocked players screen ([appView]): the players stored as blocked in [socialRepo], fetched again from the
 * server on each refresh while online; unblocking a player lifts the block on the server, then in the database.
 */
class BlockedPlayersViewModel(private val socialRepo: SocialRepo, val appView: AppView) : ViewModel() {
    /**
     * Written with postValue because it is posted from IO coroutines.
     */
    val events = SingleLiveEvent<BlockedPlayersEvent>()
    /**
     * True from the start of a refresh until refreshBlockedPlayers returns.
     */
    private val collecting = MutableStateFlow(false)
    private val shownError = MutableStateFlow(ShowError(false))
    /**
     * Player id to action to state; this class only ever writes UNBLOCK.
     */
    private val actionStates = MutableStateFlow<ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>>(persistentMapOf())
    /**
     * One flow serves both pair properties below. Nothing in this class updates it, so both stay
     * (appView, Idle).
     */
    private val idlePlayer = MutableStateFlow<Pair<AppView, UiState<Player>>>(appView to UiState.Idle)

    val isCollecting: StateFlow<Boolean> = collecting.asStateFlow()
    /**
     * A fresh flow that is exposed read-only, so it always stays false; isSnapshot below does the
     * same.
     */
    val isReset: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val isSnapshot: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val error: StateFlow<ShowError> = shownError.asStateFlow()
    /**
     * The section is rebuilt on each emission, so a player drops out once the stored list no
     * longer holds them.
     */
    val blockedPlayersSection: Flow<PlayerListSection> = socialRepo.getBlockedPlayers().map { players ->
        PlayerListSection(PlayerListSectionType.Blocked, players.map { PlayerListItem.PlayerEntry(it.toPlayer()) }.toPersistentList())
    }
    val selectedPlayerState: StateFlow<UiState<Player>> = MutableStateFlow<UiState<Player>>(UiState.Idle).asStateFlow()
    val confirmSelectedPlayerState: StateFlow<Pair<AppView, UiState<Player>>> = idlePlayer.asStateFlow()
    val selectedPlayerActionState: StateFlow<Pair<AppView, UiState<Player>>> = idlePlayer.asStateFlow()
    val playerActionStates: StateFlow<ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>> = actionStates.asStateFlow()

    /** The client log is not in the build: the screen's log events go nowhere. */
    val clEventHandler = ClEventHandler { }

    val uiEventHandler = UiEventHandler { event ->
        when (event) {
            BaseUiEvent.BackToGame, BaseUiEvent.NavigationBack -> events.postValue(BlockedPlayersEvent.NavigateBack)
            BaseUiEvent.RetryConnectivity -> events.postValue(BlockedPlayersEvent.Retry)
            is PlayerListUiEvent.Unblock -> unblock(listOf(event.playerId))
            // Takes a snapshot of the first emitted stored list, then unblocks each player in it.
            // A player blocked after that snapshot is not included.
            PlayerListUiEvent.ClearList -> viewModelScope.launch(Dispatchers.IO) { unblock(socialRepo.getBlockedPlayers().first().map { it.id }) }
            else -> Unit
        }
    }

    /** Offline, shows the error with its retry; online, fetches the blocked players again (off the main thread, as the database asks). */
    fun refresh(connected: Boolean) {
        // For example, connected=false gives ShowError(true, RetryConnectivity), while
        // connected=true gives ShowError(false, null) and clears an earlier error.
        shownError.value = ShowError(!connected, event = BaseUiEvent.RetryConnectivity.takeIf { !connected })
        if (!connected) return
        // Set before the launch so the screen shows loading at once.
        collecting.value = true
        viewModelScope.launch(Dispatchers.IO) {
            socialRepo.refreshBlockedPlayers()
            // Reset only after the repo call returns, so collecting covers the whole fetch.
            collecting.value = false
            events.postValue(BlockedPlayersEvent.Loaded)
        }
    }

    /**
     * Each id is marked Loading at once, then gets its own coroutine, so unblocks run concurrently
     * and finish in any order.
     */
    private fun unblock(playerIds: List<String>) = playerIds.forEach { id ->
        setAction(id, UiState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val result = socialRepo.unblockPlayer(id)
            // An error in the result becomes Error(code, message); otherwise the state is Success.
            setAction(id, result.error?.let { UiState.Error(it.code, it.message) } ?: UiState.Success(Unit))
        }
    }

    /**
     * update retries its change until it applies, so concurrent calls from several coroutines do
     * not lose entries. It merges into the player's inner map, so, for example,
     * {a:{UNBLOCK:Loading}} with (a, Success) becomes {a:{UNBLOCK:Success}} and leaves other ids
     * untouched.
     */
    private fun setAction(playerId: String, state: UiState<Unit>) = actionStates.update {
        (it + (playerId to ((it[playerId].orEmpty()) + (SocialAction.UNBLOCK to state)).toImmutableMap())).toImmutableMap()
    }

    /**
     * displayName fills both name fields. Available maps to Online, and every other presence maps
     * to Offline.
     */
    private fun SocialProfile.toPlayer() =
        Player(id, displayName, displayName, if (presence == PresenceState.Available) Presence.Online else Presence.Offline, evidence, relationship)
}

/**
 * Ignores modelClass and always builds a BlockedPlayersViewModel, so it fits only requests for
 * that class.
 */
class BlockedPlayersViewModelFactory(private val socialRepo: SocialRepo, private val appView: AppView) : ViewModelProvider.Factory {
    /**
     * The cast to T cannot be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BlockedPlayersViewModel(socialRepo, appView) as T
}
