package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.putMetric

/** Which achievements a filtered list shows: the locked ones, the unlocked ones or both. */
class AchievementFilter(private val kinds: Set<putMetric>) {
    fun diff(): Set<putMetric> = kinds
}
