package com.netflix.games.progression.achievements.submission

import com.netflix.games.events.EventReporter
import com.netflix.games.progression.achievements.db.AchievementStore
import com.netflix.games.progression.achievements.params.AchievementParams

/**
 * The unlock itself: the profile's unlocker stores it in [store] and sends it to the server, or keeps it pending
 * there when offline. The result goes into the params, and its outcome to the event reporter as a pending unlock's
 * does, as no retry (0 attempts before it).
 */
class AchievementTask(
    store: AchievementStore,
    private val params: AchievementParams,
    private val achievementId: String,
    private val reportEvent: EventReporter,
) {
    suspend fun execute() {
        val result = params.unlocker.firstOf(achievementId, params.telemetryEvent)
        params.result = result
        reportEvent.logResult(0, result.status.name, listOf(achievementId), null, result.message)
    }
}
