package com.netflix.games.progression.achievements.db

/** The kind of an achievement; [value] is what `achievement_type` stores. */
enum class AchievementType(val value: Int) {
    GOAL_BASED(0),
}
