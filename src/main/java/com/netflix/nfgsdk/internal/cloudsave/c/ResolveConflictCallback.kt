package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/**
 * Callback task for resolve a conflict coroutine.
 */
internal class ResolveConflictCallback(
    private val callback: Callback<Unit>,
    private val result: NetflixResult<Unit>
) {
    /**
     * Passes the stored result through unchanged, whether it succeeded or holds an error.
     */
    fun run() {
        callback.onResult(result)
    }
}
