package com.netflix.games.progression.achievements

/** The achievements as the game calls them ([AchievementServiceImpl]). */
interface AchievementService {
    suspend fun unlockAchievement(achievementId: String): UnlockResult

    suspend fun fetchAchievements(): AchievementsResult

    suspend fun showAchievementsPanel()
}
