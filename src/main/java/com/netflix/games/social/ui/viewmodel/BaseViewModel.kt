package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Common base for the social view models. Holds the loading, error and visibility state and turns
 * [BaseUiEvent]s into one-shot [ViewModelEvent]s.
 * @param appView the appView of the screen
 */
abstract class BaseViewModel(val appView: AppView) : ViewModel() {
  // One-shot events for the hosting screen.
  private val eventQueue = SingleLiveEvent<ViewModelEvent>()
  /**
   * Starts true so the screen shows loading until the initial load ends.
   */
  private val loading = MutableStateFlow(true)
  private val errorState = MutableStateFlow(ShowError(false))
  private val displayed = MutableStateFlow(true)
  // Stays true until the initial load has been started.
  private val valid = MutableStateFlow(true)

  /**
   * Runs the initial load once the view is first shown.
   * If false, an error is shown; otherwise loading ends.
   */
  abstract suspend fun shouldDismiss(): Boolean

  fun loadingFlow(): StateFlow<Boolean> = loading.asStateFlow()

  fun setLoading(value: Boolean) {
    loading.value = value
  }

  fun errorFlow(): StateFlow<ShowError> = errorState.asStateFlow()

  fun setError(value: ShowError) {
    errorState.value = value
  }

  fun displayedFlow(): StateFlow<Boolean> = displayed.asStateFlow()

  fun validFlow(): StateFlow<Boolean> = valid.asStateFlow()

  /**
   * Valid changes from true to false the first time the view is visible. The loop retries if it
   * changed between read and swap. A visible call that reads false starts no load.
   */
  fun updateValidity(isVisible: Boolean) {
    var localValid: Boolean
    var nextValid: Boolean
    do {
      localValid = valid.value
      nextValid = localValid
      if (localValid && isVisible) {
        viewModelScope.launch {
          if (isActive) setLoading(true)
          // Starts true so that if shouldDismiss throws, the finally block still clears isActive
          // and ends loading.
          var loaded = true
          try {
            loaded = shouldDismiss()
            if (!loaded) {
              setError(ShowError(true, event = if (isActive) BaseUiEvent.NavigationBack else null))
            }
          } finally {
            // On a false result loading stays true and isActive is not cleared.
            if (loaded) {
              isActive = false
              setLoading(false)
            }
          }
        }
        nextValid = false
      }
    } while (!valid.compareAndSet(localValid, nextValid))
    // Recorded on every call, visible or not, after the validity check.
    displayed.value = isVisible
  }

  // Cleared once the initial load has finished.
  private var isActive = true

  open fun registerEventHandler() : UiEventHandler = uiEventHandler

  /**
   * Clears the error and then forwards the dialog's close event to the event handler
    */
  open fun handleOnClose(e: BaseUiEvent.CloseErrorDialog) {
    setError(ShowError(false))
    // The nested event goes through registerEventHandler() so an override receives it; values that
    // are not BaseUiEvent are dropped.
    e.uiEventOnClose.let {
      if (it is BaseUiEvent) {
        registerEventHandler().onUiEvent(it)
      }
    }
  }

  private val uiEventHandler = UiEventHandler { uiEvent ->
    if (uiEvent is BaseUiEvent) {
      when (uiEvent) {
        BaseUiEvent.RetryConnectivity -> eventQueue.postValue(ViewModelEvent.Retry)
        BaseUiEvent.NavigationBack -> eventQueue.postValue(ViewModelEvent.NavigateBack)
        BaseUiEvent.BackToGame -> eventQueue.postValue(ViewModelEvent.BackToGame)
        is BaseUiEvent.CloseErrorDialog -> {
          handleOnClose(uiEvent)
        }
      }
    }
  }

  fun events(): SingleLiveEvent<ViewModelEvent> = eventQueue

  protected fun sharedEvents(): SingleLiveEvent<ViewModelEvent> = eventQueue
}
