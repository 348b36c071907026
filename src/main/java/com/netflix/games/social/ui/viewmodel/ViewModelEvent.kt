package com.netflix.games.social.ui.viewmodel

/** What a social view model asks its screen to do once: retry, go back, or go back to the game. */
sealed interface ViewModelEvent {
    data object Retry : ViewModelEvent
    data object NavigateBack : ViewModelEvent
    data object BackToGame : ViewModelEvent
}
