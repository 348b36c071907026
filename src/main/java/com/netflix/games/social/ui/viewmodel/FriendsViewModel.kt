package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.store.SocialStore
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.friends.PlayerListItemType
import com.netflix.games.social.ui.components.sections.SectionData
import com.netflix.games.social.ui.models.SectionItem
import com.netflix.games.social.ui.sociallist.SocialListViewModel
import com.netflix.games.social.ui.viewmodel.events.FriendsUiEvent
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The friends screen ([appView]): the friends stored in [repo] in one section, loading until they are first read and
 * fetched again from the server at the start; the player sheets and the actions on a friend are the social list's.
 * Add friends, back, back to the game and retry go to the activity as [events].
 */
class FriendsViewModel(private val repo: SocialRepo, appView: AppView) : SocialListViewModel(repo, appView, SocialStore()) {
    private val friends = repo.getFriends().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val refreshing = MutableStateFlow(true)
    private val eventQueue = SingleLiveEvent<SocialEvent>()

    val isLoading: StateFlow<Boolean> = friends.map { it == null }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val isRefreshing: StateFlow<Boolean> = refreshing.asStateFlow()
    val friendSections = friends.filterNotNull().map { list ->
        persistentListOf(SectionData(PlayerListItemType.MyFriend, R.string.social_friends_screen_my_friends_section_header, true, list.map(SectionItem::PlayerItem)))
    }

    /** The profile sheet, the block and report confirmations and the state of each action on a friend. */
    val friendsState get() = playerDetail
    val friendsPair get() = blockConfirmation
    val metricsPair get() = reportConfirmation
    val metricsMap get() = actionStates

    init {
        // The database is read and written off the main thread; a failed fetch keeps the stored friends.
        viewModelScope.launch(Dispatchers.IO) {
            repo.refreshFriends()
            refreshing.value = false
        }
    }

    fun events(): SingleLiveEvent<SocialEvent> = eventQueue

    override val uiEventHandler: UiEventHandler = UiEventHandler { event ->
        when (event) {
            FriendsUiEvent.AddFriendsClicked -> eventQueue.postValue(SocialEvent.OpenFindFriends)
            BaseUiEvent.BackToGame -> eventQueue.postValue(SocialEvent.Close)
            BaseUiEvent.NavigationBack -> eventQueue.postValue(SocialEvent.Back)
            BaseUiEvent.RetryConnectivity -> eventQueue.postValue(SocialEvent.Retry)
            else -> super.uiEventHandler.onUiEvent(event)
        }
    }
}

class FriendsViewModelFactory(private val repo: SocialRepo, private val appView: AppView) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FriendsViewModel(repo, appView) as T
}
