package com.netflix.games.social.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** The social database, `social_db`: each profile's players ([SocialPlayerEntry]); [SocialDatabase_Impl] opens it. */
@Database(entities = [SocialPlayerEntry::class], version = 1, exportSchema = false)
abstract class SocialDatabase : RoomDatabase() {
    abstract fun socialPlayerDao(): SocialDao
}
