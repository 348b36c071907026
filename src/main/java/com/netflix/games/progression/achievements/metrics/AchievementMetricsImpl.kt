/*
 * Implements both the metrics and the event logger by writing one SDK log line per call under one
 * tag. Errors are written at error level and every other event at debug level. Each line except
 * the outcome line starts with the event id, so a started line and its outcome line can be matched
 * by searching the log for that id.
 */
package com.netflix.games.progression.achievements.metrics

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementResult
import com.netflix.games.progression.achievements.events.AchievementEventLogger
import com.netflix.mediaclient.Log

/**
 * The achievements' metrics. The client-log events they are sent as stand nowhere, so each one is
 * written to the SDK log under its event id.
 */
open class AchievementMetricsImpl : AchievementMetrics, AchievementEventLogger {
    override fun reportError(
        status: AchievementResult,
        action: AchievementActionType,
        code: Int,
        achievementId: String?,
        error: Throwable?,
        requestName: String?,
    ) {
        // Null values are written as the text null, for example a missing error message,
        // achievement id or request name.
        Log.e(TAG, "$action $status ($code) $achievementId request $requestName: ${error?.message}")
    }

    override fun logUnlockStarted(eventId: String, achievementId: String) {
        Log.d(TAG, "$eventId unlock started $achievementId")
    }

    override fun logUnlock(
        eventId: String,
        message: String?,
        status: AchievementResult,
        achievementId: String,
        retryCount: Int,
        manualSync: Boolean,
        metadata: AchievementMetadata?,
    ) {
        // orEmpty turns a null message into an empty string, so the line does not end in the text
        // null.
        Log.d(TAG, "$eventId unlock $achievementId $status retries $retryCount manual $manualSync ${message.orEmpty()}")
    }

    override fun logNotify(eventId: String, source: NotificationSource, achievementIds: List<String>, metadata: AchievementMetadata?) {
        Log.d(TAG, "$eventId notify $achievementIds from $source")
    }

    override fun logFetchStarted(eventId: String) {
        Log.d(TAG, "$eventId fetch started")
    }

    override fun logFetch(
        eventId: String,
        message: String?,
        status: AchievementResult,
        achievements: List<Achievement>?,
        manualSync: Boolean,
        metadata: AchievementMetadata?,
    ) {
        // A null list counts as 0, so a fetch without a list logs "0 achievements".
        Log.d(TAG, "$eventId fetch $status ${achievements?.size ?: 0} achievements manual $manualSync ${message.orEmpty()}")
    }

    override fun logShowPanelStarted(eventId: String) {
        Log.d(TAG, "$eventId show panel started")
    }

    override fun logShowPanel(eventId: String, status: AchievementResult, manualSync: Boolean) {
        Log.d(TAG, "$eventId show panel $status manual $manualSync")
    }

    /** The outcome of each unlock sent: the game's (AchievementTask) and the pending ones (AchievementUnlocker.syncPendingUnlocks). */
    override fun logResult(attempts: Int, status: String, ids: List<String>, metadata: AchievementMetadata?, message: String?) {
        // This line carries no event id; for AchievementTask's call, ids holds the one achievement
        // and attempts is 0. A null message is written as the text null.
        Log.d(TAG, "outcome $ids after $attempts retries: $status $message")
    }

    /**
     * The one tag for every line, so the log can be filtered to these metrics.
     */
    private companion object {
        const val TAG = "nf_achievementMetrics"
    }
}
