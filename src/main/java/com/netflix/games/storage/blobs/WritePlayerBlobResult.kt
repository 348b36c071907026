/*
 * Carries an optional Conflict from a blob write; null when absent.
 */
package com.netflix.games.storage.blobs

data class WritePlayerBlobResult(val conflict: Conflict?)
