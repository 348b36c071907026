package com.netflix.games.progression.achievements.telemetry

import com.netflix.games.progression.achievements.metrics.AchievementMetrics

/** The achievements' metrics, under the name the unlock's steps give them. */
typealias AchievementTelemetry = AchievementMetrics
