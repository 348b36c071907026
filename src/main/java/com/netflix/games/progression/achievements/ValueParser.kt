package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.metrics.AchievementMetrics
import com.netflix.mediaclient.Log
import java.time.OffsetDateTime

/**
 * Reads the server's RFC 3339 timestamps as epoch milliseconds, as AchievementUtil.convertRfc3339ToUnixTime
 * does for exactly three fraction digits; this one takes any RFC 3339 form. A value that does not parse is
 * reported as ERROR_INTERNAL and reads as the same fixed fallback. The unlock and read-receipt requests name it AchievementTimestamps.
 */
object ValueParser {
    private const val FALLBACK = 1689231600000L

    /** The current time as RFC 3339 text, the stamp that the unlock and read-receipt requests give each entry. */
    fun now(): String = OffsetDateTime.now(java.time.ZoneOffset.UTC).toString()

    fun parseLong(value: String, action: AchievementActionType, achievementId: String, metrics: AchievementMetrics): Long =
        try {
            OffsetDateTime.parse(value).toInstant().toEpochMilli()
        } catch (e: RuntimeException) {
            Log.e("nf_achievementUtil", e, "parseLong exception $value")
            metrics.reportError(AchievementResult.ERROR_INTERNAL, action, 0, achievementId, e, null)
            FALLBACK
        }
}
