package com.netflix.games.progression.achievements

import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Whether the achievements are on for this game. */
class AchievementsFeature {
    companion object {
        /** The game features agent's achievements gate; off while no platform or agent runs. */
        fun isEnabled(): Boolean = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.findAgent(GameFeaturesAgent::class.java)?.achievementsConfig()?.isEnabled() ?: false
    }
}
