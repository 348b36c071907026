package com.netflix.games.d

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log

/** The SDK session that a game-API client's calls run in; the client holds it as its controller. */
interface SessionController

/** A game-API client that logs, under its [tag], a failed result before it hands the result to the game. */
interface ResultMapper {
    val controller: SessionController
    val tag: String

    /** The same result; a failure is logged first. */
    fun <T> NetflixResult<T>.mapResult(): NetflixResult<T> = also { result ->
        result.error?.let { Log.w(tag, "call failed: $it") }
    }
}
