package com.netflix.games

/** How the SDK hands a game the result of a call. */
interface Callback<T> {
    fun onResult(result: NetflixResult<T>)
}
