/*
 * Carries the read BlobContainer plus an optional Conflict, null when absent.
 */
package com.netflix.games.storage.blobs

data class ReadPlayerBlobResult(val blobContainer: BlobContainer, val conflict: Conflict?)
