/*
 * Carries an optional Conflict from a blob delete; null means none.
 */
package com.netflix.games.storage.blobs

data class DeletePlayerBlobResult(
        val conflict: Conflict?)
