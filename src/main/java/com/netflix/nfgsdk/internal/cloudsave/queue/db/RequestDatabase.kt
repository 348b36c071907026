package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** The queue's database, `pending_operation_db`; [RequestDatabase_Impl] opens it. */
@Database(entities = [RequestEntry::class], version = 1, exportSchema = false)
abstract class RequestDatabase : RoomDatabase() {
    abstract fun set(): RequestDao
}
