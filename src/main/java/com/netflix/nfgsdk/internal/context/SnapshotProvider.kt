package com.netflix.nfgsdk.internal.context

/**
 * Gives the snapshot that client-logging events carry. Written from its callers (the leaderboard and
 * cloud-save loggers) with only the member they call; they pass its value where the events take a
 * nullable string.
 */
interface SnapshotProvider {
    fun getSnapshot(): String?
}
