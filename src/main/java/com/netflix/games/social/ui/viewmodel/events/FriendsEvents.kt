package com.netflix.games.social.ui.viewmodel.events

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the friends screen asks of its view model. */
sealed interface FriendsUiEvent : UiEvent {
    data object AddFriendsClicked : FriendsUiEvent
}

/** The friends screen's client-log events: the button [target] selected on [viewName]. */
sealed interface FriendsClEvent : ClEvent {
    data class ButtonClicked(val viewName: AppView, val target: AppView) : FriendsClEvent
}
