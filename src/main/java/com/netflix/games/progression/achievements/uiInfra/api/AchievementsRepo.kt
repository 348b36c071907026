package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/** The selected profile's achievements as the achievements screen, the menu and the notifications read them. */
interface AchievementsRepo {
    /** The stored achievements, unlocked first; the list is refreshed from the server once per collection. */
    fun getAchievements(): Flow<List<Achievement>>

    fun getAchievementCount(): Flow<AchievementCount>

    /** The achievements unlocked and not yet shown to the player. */
    fun getAchievementsToNotify(): Flow<List<Achievement>>

    /** Records that the player saw [ids] and sends the read receipt. */
    suspend fun markAsNotified(ids: List<String>)
}
