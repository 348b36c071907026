package com.netflix.games.progression.achievements.metrics

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResult

/** Where the achievement requests report their failures (the member that AchievementRequest calls). */
interface AchievementMetrics {
    fun reportError(
        status: AchievementResult,
        action: AchievementActionType,
        code: Int,
        achievementId: String?,
        error: Throwable?,
        requestName: String?,
    )
}
