package com.netflix.mediaclient.ui

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.ConcurrentHashMap

/**
 * Lets a UI flow suspend until the SDK screen that it started under a session key finishes.
 */
object NetflixActivityResultHolder {
    private val pending = ConcurrentHashMap<String, CompletableDeferred<NetflixActivityResult>>()

    /** Runs [start] with a key, then suspends until the screen started with that key finishes. */
    suspend fun waitForNetflixActivityResult(
        netflixActivitySessionKey: String,
        start: (String) -> Unit,
    ): NetflixActivityResult {
        val result = CompletableDeferred<NetflixActivityResult>()
        pending[netflixActivitySessionKey] = result
        try {
            start(netflixActivitySessionKey)
            return result.await()
        } finally {
            pending.remove(netflixActivitySessionKey)
        }
    }

    internal fun onNetflixActivityResult(netflixActivitySessionKey: String, result: NetflixActivityResult) {
        pending.remove(netflixActivitySessionKey)?.complete(result)
    }
}
