package com.netflix.mediaclient.service

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.impl.AchievementsRepoImpl

/** What the SDK's UI reads from the platform ([NetflixPlatformImpl.platformServices]). */
class PlatformServices(platform: NetflixPlatform) {
    /** The selected profile's achievements: the achievements screen lists them and the unlock notifications follow them. */
    val achievementSource: AchievementsRepo by lazy { AchievementsRepoImpl(platform) }
}
