/*
 * Holds an optional byte payload and a server sync timestamp, with equality and hashing based on
 * the array's contents rather than its identity.
 */
package com.netflix.games.storage.blobs

open class BlobContainer @JvmOverloads constructor(val blob: ByteArray? = null, val serverSyncTimestamp: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false

        other as BlobContainer

        if (blob != null) {
            if (other.blob == null) return false
            if (!blob.contentEquals(other.blob)) return false
        } else if (other.blob != null) return false
        if (serverSyncTimestamp != other.serverSyncTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blob?.contentHashCode() ?: 0
        result = 31 * result + (serverSyncTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Decodes the bytes as UTF-8 for display; a null blob prints as null.
        return "blob=${blob?.toString(Charsets.UTF_8)}, serverSyncTimestamp=$serverSyncTimestamp"
    }
}
