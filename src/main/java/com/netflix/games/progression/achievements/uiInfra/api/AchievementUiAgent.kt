package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/** The selected profile's stored achievements as the achievements UI agent serves them. */
interface AchievementUiAgent {
    suspend fun getAchievements(): List<AchievementEntry>

    fun achievementCountFlow(): Flow<AchievementCount?>

    /** Sends the server what the named achievements still wait for it to confirm. */
    suspend fun syncStats(gameRefIds: List<String>)

    fun achievementEntries(): Flow<List<AchievementEntry>>

    fun achievementEntries(filter: AchievementFilter): Flow<List<AchievementEntry>>
}
