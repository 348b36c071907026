package com.netflix.games.progression.achievements.uiInfra.api.models

/** How many achievements a profile has, and how many of them it has unlocked. */
data class AchievementCount(val total: Int, val unlocked: Int)
