package com.netflix.games.progression.achievements.uiInfra.api.models

/** The two kinds an [AchievementFilter][com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter] picks: locked (hidden included) and unlocked achievements. */
enum class putMetric {
    CompositeMetrics,
    putMetric_2,
}
