package com.netflix.games.progression.achievements.submission

import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.AchievementResult as AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementStore
import com.netflix.games.progression.achievements.params.AchievementParams
import com.netflix.games.progression.achievements.telemetry.AchievementTelemetry

/**
 * Logs the unlock with the profile's stored entry: its unlock retry count and its metadata (title, stat, unlock
 * time). The unlock is logged with every status; the notify event only on success, and not for a manual sync.
 */
object AchievementPublisher {
    suspend fun publish(
        achievementId: String,
        store: AchievementStore,
        params: AchievementParams,
        achievementMetrics: AchievementTelemetry,
        profile: String,
    ) {
        val result = params.result ?: return
        val telemetryEvent = params.telemetryEvent
        val manualSync = params.manualSync
        val status = result.status
        val diff = store.getRetryCount(profile, achievementId)
        val entries = store.getAchievements(profile, listOf(achievementId))
        val metadata = entries.takeIf { it.isNotEmpty() }?.let { stored ->
            AchievementMetadata(
                stored.mapNotNull { it.title }.toTypedArray(),
                stored.mapNotNull { it.statName }.toTypedArray(),
                stored.mapNotNull { it.unlockTimestamp }.toTypedArray(),
            )
        }
        achievementMetrics.logUnlock(
            telemetryEvent,
            result.message,
            status,
            achievementId,
            diff,
            manualSync,
            metadata
        )

        // notify about an unlocked achievement unless this is a manual sync
        if (status == AchievementStatus.OK && !manualSync) {
            achievementMetrics.logNotify(
                telemetryEvent,
                NotificationSource.sdk,
                listOf(achievementId),
                metadata
            )
        }
    }
}
