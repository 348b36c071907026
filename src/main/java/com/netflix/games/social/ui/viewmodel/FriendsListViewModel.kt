package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The friends list screen ([appView]): the friends stored in [socialRepo], refreshed from the server each time the
 * screen is online; null until the stored list is first read.
 */
class FriendsListViewModel(private val socialRepo: SocialRepo, val appView: AppView) : ViewModel() {
    private val eventQueue = SingleLiveEvent<SocialEvent>()
    private val online = MutableStateFlow(true)

    val friends: StateFlow<List<SocialProfile>?> = socialRepo.getFriends().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onlineFlow(): StateFlow<Boolean> = online.asStateFlow()

    fun events(): SingleLiveEvent<SocialEvent> = eventQueue

    /** Keeps [connected]; on a connection the friends are fetched again (off the main thread, as the database asks; a failed fetch keeps the stored ones). */
    fun onConnectivityChanged(connected: Boolean) {
        online.value = connected
        if (connected) viewModelScope.launch(Dispatchers.IO) { socialRepo.refreshFriends() }
    }

    fun onAddFriends() = eventQueue.postValue(SocialEvent.OpenFindFriends)

    /** The screen's common events: back to the game closes the SDK's screens, retry asks for the connectivity again. */
    val uiEventHandler = UiEventHandler { event ->
        when (event) {
            BaseUiEvent.BackToGame -> eventQueue.postValue(SocialEvent.Close)
            BaseUiEvent.NavigationBack -> eventQueue.postValue(SocialEvent.Back)
            BaseUiEvent.RetryConnectivity -> eventQueue.postValue(SocialEvent.Retry)
            else -> Unit
        }
    }
}

class FriendsListViewModelFactory(private val socialRepo: SocialRepo, private val appView: AppView) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FriendsListViewModel(socialRepo, appView) as T
}
