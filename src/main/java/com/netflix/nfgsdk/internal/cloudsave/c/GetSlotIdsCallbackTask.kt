package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/**
 * Callback task for get slot IDs coroutine.
 */
internal class GetSlotIdsCallbackTask(
    private val callback: Callback<List<String>>,
    private val result: NetflixResult<List<String>>
) {
    /**
     * Passes the stored result through unchanged, whether it holds data or an error.
     */
    fun run() {
        callback.onResult(result)
    }
}
