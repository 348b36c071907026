/*
 * Submits one achievement event. A null ID ends the call silently. Otherwise an AchievementTask is
 * executed, and then AchievementProcessor and AchievementPublisher run in that order with the same
 * ID, store and params.
 */
package com.netflix.games.progression.achievements.submission

import com.netflix.games.events.EventReporter
import com.netflix.games.progression.achievements.db.AchievementStore
import com.netflix.games.progression.achievements.params.AchievementParams
import com.netflix.games.progression.achievements.telemetry.AchievementTelemetry

class AchievementSubmitter {
    companion object {
        suspend fun submit(
            achievementId: String?,
            eventType: AchievementStore,
            params: AchievementParams,
            telemetry: AchievementTelemetry,
            profile: String,
            reportEvent: EventReporter,
        ) {
            // A null ID returns without any telemetry or event.
            if (achievementId == null) return

            val config = AchievementTask(eventType, params, achievementId, reportEvent)
            config.execute()

            // This runs only after execute() returns, and only the publisher also receives the
            // profile.
            AchievementProcessor.process(achievementId, eventType, params, telemetry)
            AchievementPublisher.publish(
                achievementId,
                eventType,
                params,
                telemetry,
                profile
            )
        }
    }
}
