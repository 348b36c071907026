package com.netflix.mediaclient.ui.common.compose

/** An event that a composable sends up to its screen's view model. */
interface UiEvent

/** The events that every screen's view model handles the same way. */
sealed interface BaseUiEvent : UiEvent {
    data object RetryConnectivity : BaseUiEvent
    data object NavigationBack : BaseUiEvent
    data object BackToGame : BaseUiEvent

    /** The error dialog was closed; [uiEventOnClose] is sent on after it, if set. */
    data class CloseErrorDialog(val uiEventOnClose: UiEvent?) : BaseUiEvent
}

/** Takes the [UiEvent]s of a screen. */
fun interface UiEventHandler {
    fun onUiEvent(event: UiEvent)
}

/** A handler that drops every event (previews). */
class EmptyUiEventHandler : UiEventHandler {
    override fun onUiEvent(event: UiEvent) {}
}
