package com.netflix.games.social.ui.sociallist

import androidx.lifecycle.ViewModel
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A screen's view model ([appView]) that keeps its error dialog, whether the device is online, and its one-off
 * [effects]; closing the error dialog clears it and sends on the dialog's [BaseUiEvent], if it holds one.
 */
abstract class ErrorHandlingViewModel(val appView: AppView) : ViewModel() {
    private val errorFlow = MutableStateFlow(ShowError(false))
    private val onlineFlow = MutableStateFlow(true)

    val error: StateFlow<ShowError> = errorFlow.asStateFlow()
    val isOnline: StateFlow<Boolean> = onlineFlow.asStateFlow()
    val effects = SingleLiveEvent<SocialListEffect>()

    fun showError(error: ShowError) {
        errorFlow.value = error
    }

    /** The host reports the device's connectivity here, as it changes. */
    fun onConnectivityChanged(connected: Boolean) {
        onlineFlow.value = connected
    }

    open fun onCloseErrorDialog(dialog: BaseUiEvent.CloseErrorDialog) {
        errorFlow.value = ShowError(false)
        (dialog.uiEventOnClose as? BaseUiEvent)?.let(uiEventHandler::onUiEvent)
    }

    open val uiEventHandler: UiEventHandler = UiEventHandler { event ->
        if (event is BaseUiEvent.CloseErrorDialog) onCloseErrorDialog(event)
    }
}

/** The one-off effects of a social list screen. */
sealed interface SocialListEffect {
    data object ClearError : SocialListEffect
}
