package com.netflix.games.storage.blobs

import com.netflix.games.Callback

/**
 * Cloud save as a game calls it: the player's save slots (blobs) by name. Each result comes to its
 * [Callback] on the main thread.
 */
interface BlobStoreApi {
    fun writePlayerBlob(blobName: String, container: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    fun readPlayerBlob(blobName: String, callback: Callback<ReadPlayerBlobResult>)

    fun deletePlayerBlob(name: String, callback: Callback<DeletePlayerBlobResult>)

    fun getPlayerBlobs(callback: Callback<List<String>>)

    fun resolveConflict(name: String, resolution: ConflictResolution, callback: Callback<Unit>)
}
