/*
 * Maps integer codes 0 and 1 to keeping the local or the remote copy; fromValue turns a code back
 * into its constant.
 */
package com.netflix.games.storage.blobs

enum class ConflictResolution(val value: Int){
    KEEP_LOCAL(0),
    KEEP_REMOTE(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ConflictResolution {
            // Any code other than 0 or 1 throws IndexOutOfBoundsException.
            return when (value) {
                0 -> KEEP_LOCAL
                1 -> KEEP_REMOTE
                else -> throw IndexOutOfBoundsException("Invalid value $value for ConflictResolution")
            }
        }
    }
}
