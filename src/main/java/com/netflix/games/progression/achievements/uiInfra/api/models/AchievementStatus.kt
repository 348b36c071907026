package com.netflix.games.progression.achievements.uiInfra.api.models

import java.util.Date

/** Whether an [Achievement] is locked ([CompositeMetrics]) or unlocked ([diff]). */
sealed class AchievementStatus {
    /** Locked; [set] tells whether it is also hidden. */
    data class CompositeMetrics(private val hidden: Boolean) : AchievementStatus() {
        fun set(): Boolean = hidden
    }

    /** Unlocked; [CompositeMetrics] is when, if known. */
    data class diff(private val unlockedAt: Date?) : AchievementStatus() {
        fun CompositeMetrics(): Date? = unlockedAt
    }
}
