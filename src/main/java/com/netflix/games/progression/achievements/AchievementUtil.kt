/*
 * Provides stateless helpers for achievements: clock and UUID access, an unlock-count threshold, a
 * three-day expiry test, a feature-flag check and timestamp parsing. The flag is read anew on each
 * call through the platform's agent registry. Parsing uses one shared formatter, which callers
 * lock before use. A parse failure is logged, reported to telemetry and replaced by a fixed value
 * instead of throwing.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.internal.Clock
import com.netflix.games.progression.achievements.metrics.AchievementMetrics as AchievementTelemetry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class AchievementUtil {
    companion object {
        fun now(): Long = Clock.now()
        fun toDate(timestamp: Long): Date = Date(timestamp)
        fun randomUuid(): String = UUID.randomUUID().toString()
        /**
         * For example, 10 gives true and 9 gives false.
         */
        fun isTenOrMore(numUnlocks: Int) = (numUnlocks >= 10)

        // Expires three days (in milliseconds) after the given timestamp
        fun isExpired(timeStamp: Long?) =
            timeStamp != null && now() - timeStamp >= 259200000L

        fun isFeatureEnabled(): Boolean = readFeatureFlag()

        // Only logs when the game features agent is registered
        private fun readFeatureFlag(): Boolean {
            // A missing platform, registry or agent returns false before anything is logged.
            val agent = NetflixPlatformProvider.netflixPlatformProperty
                ?.agentRegistry
                ?.getAgent("GameFeaturesAgent") ?: return false
            // A registered agent of another type, or one with no achievements config, also yields
            // false, and that result is logged.
            return ((agent as? GameFeaturesAgent)?.achievementsConfig()?.isEnabled() ?: false).also {
                Log.d("nf_achievementUtil", "isFeatureEnabled $it")
            }
        }

        @Suppress("TooGenericExceptionCaught")
        fun convertRfc3339ToUnixTime(
            timeString: String,
            eventType: AchievementActionType,
            achievementId: String,
            telemetry: AchievementTelemetry
        ): Long {
            val iso8601DateFormat = isoFormatter
            return try {
                // SimpleDateFormat holds mutable state, so the shared instance stays locked while
                // its zone is set and the string is parsed.
                synchronized(iso8601DateFormat) {
                    iso8601DateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    iso8601DateFormat.parse(timeString).time
                }
            } catch (e: Exception) {
                Log.e("nf_achievementUtil", "convertRfc3339ToUnixTime exception $timeString", e)
                telemetry.reportError(
                    AchievementResult.ERROR_INTERNAL,
                    eventType,
                    0,
                    achievementId,
                    e,
                    null
                )
                // Fixed fallback value for timestamps that cannot be parsed
                1689231600000L
            }
        }

        /**
         * The quoted 'Z' is matched literally and milliseconds are required, so a string without a
         * fraction or with a numeric offset fails and takes the fallback.
         */
        private val isoFormatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US
        )
    }
}
