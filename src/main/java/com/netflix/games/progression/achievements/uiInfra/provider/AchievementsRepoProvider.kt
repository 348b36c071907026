package com.netflix.games.progression.achievements.uiInfra.provider

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Hands out the achievements repository of the started platform. */
object AchievementsRepoProvider {
    /** The repository of the platform that [NetflixPlatformProvider] holds; throws before the platform starts. */
    fun getRepo(): AchievementsRepo =
        checkNotNull(NetflixPlatformProvider.netflixPlatformProperty) { "the platform has not started" }.platformServices.achievementSource
}
