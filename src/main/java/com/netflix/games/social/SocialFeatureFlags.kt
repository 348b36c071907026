package com.netflix.games.social

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB as SocialExperience

/** Which social UI the game gets: the native social screens, or the social web UI. */
object SocialFeatureFlags {
    /** True when the SDK config asks for the NATIVE social experience; false for WEBVIEW, NONE or no config agent. */
    fun isEnabled(): Boolean = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
        ?.findAgent(ConfigAgent::class.java)?.socialExperience() == SocialExperience.NATIVE
}
