/*
 * Holds a finished read result with its game callback; run passes that result to the callback
 * unchanged, on the caller's thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult

/**
 * Callback task for read slot coroutine.
 */
internal class ReadSlotCallbackTask(
    private val callback: Callback<ReadPlayerBlobResult>,
    private val result: NetflixResult<ReadPlayerBlobResult>
) {
    fun run() {
        callback.onResult(result)
    }
}
