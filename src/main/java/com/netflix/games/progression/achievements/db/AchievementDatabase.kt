/*
 * Declares the Room database over the AchievementEntry table at schema version 1, with no exported
 * schema; achievementDao gives its DAO.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** The achievements database, `achievements_db`; [AchievementDatabase_Impl] opens it. */
@Database(entities = [AchievementEntry::class], version = 1, exportSchema = false)
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}
