package com.netflix.games.social.ui

/** The state of a screen's request or action: not asked, under way, done with its [Success.data], or failed. */
sealed interface UiState<out T> {
    data object Idle : UiState<Nothing>
    data object Loading : UiState<Nothing>
    data class Success<T>(val data: T) : UiState<T>
    data class Error(val code: Int, val message: String? = null) : UiState<Nothing>
}
