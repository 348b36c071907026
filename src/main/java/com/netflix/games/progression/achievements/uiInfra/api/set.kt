package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/** The stored achievements of a profile as the achievements screens read them ([AchievementDbManager][com.netflix.games.progression.achievements.db.AchievementDbManager]). */
interface set {
    suspend fun getEntries(guid: String): List<AchievementEntry>

    suspend fun logEntries(guid: String?)

    fun observeFilteredEntries(guid: String, filter: AchievementFilter): Flow<List<AchievementEntry>>

    fun observeCount(guid: String): Flow<Int>

    /** The number of the profile's unlocked achievements. */
    fun observeLatestDiff(guid: String): Flow<Int?>

    suspend fun syncEntries(entries: List<AchievementEntry>)
}
