package com.netflix.nfgsdk.internal.progression.achievements.api

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/** Told when unlock notifications have shown and when the player tapped one. */
interface AchievementNotificationListener {
    fun onAchievementsShown(achievements: List<Achievement>)

    fun onAchievementsTapped(achievements: List<Achievement>)
}
