package com.netflix.games.social.ui.viewmodel

/** What a native social screen asks its activity to do once: leave for the game, go back, open find-friends, or retry. */
sealed interface SocialEvent {
    data object Close : SocialEvent
    data object Back : SocialEvent
    data object OpenFindFriends : SocialEvent
    data object Retry : SocialEvent
}
