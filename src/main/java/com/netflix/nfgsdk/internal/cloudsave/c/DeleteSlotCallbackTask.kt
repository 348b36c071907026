/*
 * Holds a finished delete result with its game callback; run passes that result to the callback
 * unchanged, on the caller's thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.DeletePlayerBlobResult

/**
 * Callback task for delete slot coroutine.
 */
internal class DeleteSlotCallbackTask(
    private val callback: Callback<DeletePlayerBlobResult>,
    private val result: NetflixResult<DeletePlayerBlobResult>
) {
    fun run() {
        callback.onResult(result)
    }
}
