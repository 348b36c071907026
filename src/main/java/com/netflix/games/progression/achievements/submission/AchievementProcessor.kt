package com.netflix.games.progression.achievements.submission

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResult
import com.netflix.games.progression.achievements.db.AchievementStore
import com.netflix.games.progression.achievements.params.AchievementParams
import com.netflix.games.progression.achievements.telemetry.AchievementTelemetry

/** Reports a failed unlock to the telemetry as an error of the unlock action, under the unlock's event id. */
object AchievementProcessor {
    fun process(achievementId: String, store: AchievementStore, params: AchievementParams, telemetry: AchievementTelemetry) {
        val result = params.result ?: return
        if (result.status != AchievementResult.OK) {
            telemetry.reportError(result.status, AchievementActionType.achievementUnlock, 0, achievementId, null, params.telemetryEvent)
        }
    }
}
