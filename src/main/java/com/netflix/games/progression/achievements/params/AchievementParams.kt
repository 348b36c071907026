package com.netflix.games.progression.achievements.params

import com.netflix.games.progression.achievements.UnlockResult
import com.netflix.games.progression.achievements.unlock.AchievementUnlocker

/**
 * What the steps of one unlock share: the current profile's unlocker, the unlock's telemetry event id (the name its
 * requests carry), whether it counts as a manual sync, and the result once the unlock ran.
 */
class AchievementParams(
    val unlocker: AchievementUnlocker,
    val telemetryEvent: String,
    val manualSync: Boolean,
) {
    var result: UnlockResult? = null
}
