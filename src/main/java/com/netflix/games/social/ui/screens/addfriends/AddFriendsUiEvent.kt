package com.netflix.games.social.ui.screens.addfriends

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the find-friends screen asks of its view model. */
sealed interface AddFriendsUiEvent : UiEvent {
    /** Look up the player whose game handle is [gameHandle]. */
    data class SearchByHandle(val gameHandle: String) : AddFriendsUiEvent
}
