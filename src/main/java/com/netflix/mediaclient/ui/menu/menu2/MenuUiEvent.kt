package com.netflix.mediaclient.ui.menu.menu2

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the social menu and its profile settings sheet ask the menu to do. */
sealed interface MenuUiEvent : UiEvent {
    data object MenuItemFriendsClicked : MenuUiEvent
    data object MenuItemAchievementsClicked : MenuUiEvent
    data object OpenOnlineVisibility : MenuUiEvent
    data object OpenGameHandle : MenuUiEvent
    data object OpenProfileSelector : MenuUiEvent
    data object OpenBlockedPlayers : MenuUiEvent
    data object OpenAccountSettings : MenuUiEvent
    data object OpenCommunityGuidelines : MenuUiEvent
    data object OpenHelp : MenuUiEvent
    data object SignOut : MenuUiEvent
}
