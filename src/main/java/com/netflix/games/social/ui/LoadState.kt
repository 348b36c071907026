package com.netflix.games.social.ui

/** The state of something a social screen loads: not asked for, loading, loaded, or failed. */
sealed interface LoadState<out T> {
    data object Idle : LoadState<Nothing>
    data object Loading : LoadState<Nothing>
    data class Success<T>(val data: T) : LoadState<T>
    data class Error(val status: com.netflix.games.Error) : LoadState<Nothing>

    /** The social list's names for the states: Unset is Idle, Set(data) Success, Failure(error) Error. */
    companion object {
        val Unset = Idle
        fun <T> Set(data: T): LoadState<T> = Success(data)
        fun Failure(error: com.netflix.games.Error): LoadState<Nothing> = Error(error)
    }
}
