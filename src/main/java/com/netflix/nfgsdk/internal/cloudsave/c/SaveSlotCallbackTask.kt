/*
 * Holds a finished write result with its game callback; the constructor takes the result first,
 * unlike the other callback tasks.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult

/**
 * Callback task for save slot coroutine.
 */
internal class SaveSlotCallbackTask(
    private val result: NetflixResult<WritePlayerBlobResult>,
    private val callback: Callback<WritePlayerBlobResult>
) {
    fun run() {
        callback.onResult(result)
    }
}
