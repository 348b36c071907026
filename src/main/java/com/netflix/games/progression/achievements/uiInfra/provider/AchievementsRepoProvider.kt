package com.netflix.games.progression.achievements.uiInfra.provider

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.impl.AchievementsRepoImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Hands out the achievements repository of the started platform. */
object AchievementsRepoProvider {
    private var repo: AchievementsRepo? = null

    /** The repository of the platform that [NetflixPlatformProvider] holds; throws before the platform starts. */
    @Synchronized
    fun getRepo(): AchievementsRepo {
        val platform = checkNotNull(NetflixPlatformProvider.netflixPlatformProperty) { "the platform has not started" }
        return repo?.takeIf { (it as? AchievementsRepoImpl)?.platform === platform }
            ?: AchievementsRepoImpl(platform).also { repo = it }
    }
}
