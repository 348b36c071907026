package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.Dao

/** The queries on `request_table` that [RequestDatabaseHolder] runs; [RequestDao_Impl] holds them. */
@Dao
interface RequestDao {
    suspend fun getAllEntries(): List<RequestEntry>
    suspend fun countEntries(): Int

    /** Queues a save of [payload] to the slot under a new request id. */
    suspend fun insertEntry(namespace: String?, playerId: String?, payload: String?)

    /** The oldest request of the slot, or null. */
    suspend fun getEntry(namespace: String?, playerId: String?): RequestEntry?
    suspend fun putMetric(entry: RequestEntry?)
    suspend fun deleteEntry(requestId: String)
}
