/*
 * Declares where achievement telemetry goes: failed requests, and a started event plus an outcome
 * for unlocks, fetches and the achievements panel. Each started event and its outcome take an
 * event id, so the two can be matched. The unlock and fetch outcomes also carry whether the action
 * was a manual sync, and optional metadata that defaults to null.
 */
package com.netflix.games.progression.achievements.metrics

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementResult

/** Where the achievement requests report their failures and the service its unlocks, fetches and panel (the members they call). */
interface AchievementMetrics {
    /**
     * AchievementProcessor calls this with code 0, a null error and the unlock's event id as
     * requestName.
     */
    fun reportError(
        status: AchievementResult,
        action: AchievementActionType,
        code: Int,
        achievementId: String?,
        error: Throwable?,
        requestName: String?,
    )

    fun logUnlockStarted(eventId: String, achievementId: String)

    /**
     * AchievementPublisher passes the entry's stored unlock retry count as retryCount, and null
     * metadata when the profile has no stored entry for the id.
     */
    fun logUnlock(
        eventId: String,
        message: String?,
        status: AchievementResult,
        achievementId: String,
        retryCount: Int,
        manualSync: Boolean,
        metadata: AchievementMetadata? = null,
    )

    fun logNotify(eventId: String, source: NotificationSource, achievementIds: List<String>, metadata: AchievementMetadata?)

    fun logFetchStarted(eventId: String)

    /**
     * achievements is nullable; the shown implementation logs a null list as 0 achievements.
     */
    fun logFetch(
        eventId: String,
        message: String?,
        status: AchievementResult,
        achievements: List<Achievement>?,
        manualSync: Boolean,
        metadata: AchievementMetadata? = null,
    )

    fun logShowPanelStarted(eventId: String)

    fun logShowPanel(eventId: String, status: AchievementResult, manualSync: Boolean)
}
