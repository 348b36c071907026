package com.netflix.games.social.ui

/** What a social sheet shows: a spinner, an error, nothing to list, or its loaded [Content.model]. */
sealed interface SocialsState<out T> {
    data object Loading : SocialsState<Nothing>
    data object Error : SocialsState<Nothing>
    data object Empty : SocialsState<Nothing>
    data class Content<T>(val model: T) : SocialsState<T>
}
