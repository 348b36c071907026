package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.events.screen.VisibilityEvent
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The online visibility screen ([appView]): the player's GAME_PRESENCE setting from [socialRepo], read from the server
 * each time the screen is online, and changed there when the player picks another option.
 */
class OnlineVisibilityViewModel(private val socialRepo: SocialRepo, val appView: AppView) : ViewModel() {
    val events = SingleLiveEvent<SocialEvent>()
    private val loading = MutableStateFlow(false)
    private val online = MutableStateFlow(true)
    private val offlineScreen = MutableStateFlow(false)
    private val error = MutableStateFlow(ShowError(false))
    private val setting = MutableStateFlow<OnlineVisibilitySetting?>(null)

    val isLoading: StateFlow<Boolean> = loading.asStateFlow()
    val isOnline: StateFlow<Boolean> = online.asStateFlow()
    val showOfflineScreen: StateFlow<Boolean> = offlineScreen.asStateFlow()
    val showError: StateFlow<ShowError> = error.asStateFlow()
    val onlineVisibilitySetting: StateFlow<OnlineVisibilitySetting?> = setting.asStateFlow()

    /** The client log is not in the build: the screen's log events go nowhere. */
    val clEventHandler = ClEventHandler { }

    val uiEventHandler = UiEventHandler { event ->
        when (event) {
            BaseUiEvent.BackToGame -> events.postValue(SocialEvent.Close)
            BaseUiEvent.NavigationBack -> events.postValue(SocialEvent.Back)
            BaseUiEvent.RetryConnectivity -> events.postValue(SocialEvent.Retry)
            is BaseUiEvent.CloseErrorDialog -> error.value = ShowError(false)
            is VisibilityEvent.Changed -> load { socialRepo.updateOnlineVisibilitySetting(event.setting).also { if (it.error == null) setting.value = event.setting } }
            else -> Unit
        }
    }

    /**
     * Keeps [connected] and shows the setting held; online, it is read again from the server. Offline, the screen
     * shows the one held with the offline hint, or the full-screen offline hint while none is held.
     */
    fun onConnectivityChanged(connected: Boolean) {
        online.value = connected
        load {
            setting.value = setting.value ?: socialRepo.getOnlineVisibilitySetting()
            offlineScreen.value = !connected && setting.value == null
            if (connected) socialRepo.fetchOnlineVisibilitySetting().also { result -> result.data?.let { setting.value = it } } else null
        }
    }

    /** Runs [request] off the main thread with the spinner shown; a failure shows the error with its code. */
    private fun load(request: suspend () -> NetflixResult<*>?) {
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            request()?.error?.let { error.value = ShowError(true, it.code) }
            loading.value = false
        }
    }
}

class OnlineVisibilityViewModelFactory(private val socialRepo: SocialRepo, private val appView: AppView) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OnlineVisibilityViewModel(socialRepo, appView) as T
}
