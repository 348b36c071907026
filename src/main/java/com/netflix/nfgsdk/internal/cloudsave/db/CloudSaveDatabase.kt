package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** The cloud-save database, `cloud_save_db`; [CloudSaveDatabase_Impl] opens it. */
@Database(entities = [Slot::class], version = 1, exportSchema = false)
abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun slotDao(): SlotDao
}
