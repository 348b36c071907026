package com.netflix.games.social.ui.events.friends

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the friends list's rows report. */
sealed interface FriendsListUiEvent : UiEvent {
    /** The friend [friendId]'s card was tapped. */
    data class FriendClicked(val friendId: String) : FriendsListUiEvent
}
