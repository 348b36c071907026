/*
 * Backs the find-friends screen by searching a game handle in viewModelScope, with progress
 * published through searchFlow and the matched profile through foundFlow. Navigation UI events
 * become one-shot SocialEvents for the activity, and every other event falls through to the
 * inherited social list handler.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.store.SocialStore
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.screens.addfriends.AddFriendsUiEvent
import com.netflix.games.social.ui.sociallist.SocialListViewModel
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The find-friends screen ([appView]): a search by game handle through [socialRepo] and the player it found; the
 * player's sheet and the actions on them (the invitation) are the social list's.
 */
class FindFriendsViewModel(private val socialRepo: SocialRepo, appView: AppView) : SocialListViewModel(socialRepo, appView, SocialStore()) {
    private val eventQueue = SingleLiveEvent<SocialEvent>()
    private val search = MutableStateFlow<LoadState<Unit>>(LoadState.Idle)
    private val found = MutableStateFlow<SocialProfile?>(null)
    /**
     * Only the latest search's coroutine is kept, so a newer handle can cancel the one still
     * running.
     */
    private var searchJob: Job? = null

    fun searchFlow(): StateFlow<LoadState<Unit>> = search.asStateFlow()

    fun foundFlow(): StateFlow<SocialProfile?> = found.asStateFlow()

    fun events(): SingleLiveEvent<SocialEvent> = eventQueue

    /** A search replaces the player found before; a failed one leaves none and gives its error to the field. */
    private fun searchByHandle(handle: String) {
        // Loading is set and the old profile cleared before the new job starts, so a previous
        // player never shows beside the new spinner.
        search.value = LoadState.Loading
        found.value = null
        // Cancelling first stops an older lookup from overwriting found and search later; typing
        // "ab" then "abc" leaves only the "abc" result.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val result = socialRepo.findPlayer(handle)
            found.value = result.data
            // A non-null profile gives Success(Unit) and no data gives Error, so the profile
            // itself is read from foundFlow, not from this state.
            search.value = result.data?.let { LoadState.Success(Unit) } ?: LoadState.Error(result.error!!)
        }
    }

    /**
     * Any event not matched below still reaches the parent's handler through super.
     */
    override val uiEventHandler: UiEventHandler = UiEventHandler { event ->
        when (event) {
            is AddFriendsUiEvent.SearchByHandle -> searchByHandle(event.gameHandle)
            BaseUiEvent.BackToGame -> eventQueue.postValue(SocialEvent.Close)
            BaseUiEvent.NavigationBack -> eventQueue.postValue(SocialEvent.Back)
            BaseUiEvent.RetryConnectivity -> eventQueue.postValue(SocialEvent.Retry)
            else -> super.uiEventHandler.onUiEvent(event)
        }
    }
}

class FindFriendsViewModelFactory(private val socialRepo: SocialRepo, private val appView: AppView) : ViewModelProvider.Factory {
    /**
     * The factory ignores modelClass and returns a FindFriendsViewModel for any request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FindFriendsViewModel(socialRepo, appView) as T
}
