package com.netflix.nfgsdk.internal.context

/**
 * Gives the snapshot that client-logging events carry. Its callers (the leaderboard and cloud-save
 * loggers) pass its value where the events take a nullable string.
 */
interface SnapshotProvider {
    fun getSnapshot(): String?
}
