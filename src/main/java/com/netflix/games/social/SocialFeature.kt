package com.netflix.games.social

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent

/** Whether the social features are on for this game. */
class SocialFeature {
    companion object {
        /** On when the SDK config entitles the game to social; off while no platform or config agent runs. */
        fun isEnabled(): Boolean = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.findAgent(ConfigAgent::class.java)?.socialEnabled() ?: false
    }
}
