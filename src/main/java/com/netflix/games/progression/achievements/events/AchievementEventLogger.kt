package com.netflix.games.progression.achievements.events

import com.netflix.cl.model.game.AchievementMetadata

/** Where the sending of pending unlocks reports each achievement's outcome. */
interface AchievementEventLogger {
    fun logResult(attempts: Int, status: String, ids: List<String>, metadata: AchievementMetadata?, message: String?)
}
