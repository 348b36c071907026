/*
 * Pairs the remote and local BlobContainer copies of one conflict.
 */
package com.netflix.games.storage.blobs

data class Conflict(val remote: BlobContainer, val local: BlobContainer)
