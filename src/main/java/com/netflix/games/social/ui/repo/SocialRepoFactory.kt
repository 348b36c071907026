/*
 * Resolves three agents from the platform's agent registry, throws if the platform or any agent is
 * unavailable, initializes SocialModule and wraps the agents in a SocialRepoImpl; every create
 * call repeats all of these steps.
 */
package com.netflix.games.social.ui.repo

import com.netflix.games.social.SocialModule
import com.netflix.games.social.ui.SocialUiAgent as SocialDataSource
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent as ConfigurationAgent
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Factory for [SocialRepo].
 */
object SocialRepoFactory {

    /**
     * Create a [SocialRepo] instance.
     */
    fun create(): SocialRepo {
        // Looked up by name; the safe cast yields null when the registry is missing or the result
        // is null or not a GameFeaturesAgent.
        val socialAgent = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.getAgent("GameFeaturesAgent") as? GameFeaturesAgent
        val configAgent = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.let {
            // Null only when the registry itself is null; a registry lacking the agent makes
            // requireNotNull throw IllegalArgumentException instead.
            requireNotNull(it.findAgent(ConfigurationAgent::class.java)) as ConfigurationAgent
        }
        val userAgent = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.let {
            requireNotNull(it.findAgent(UserAgent::class.java)) as UserAgent
        }

        checkNotNull(socialAgent) { "PLATFORM_NOT_INITIALIZED" }
        checkNotNull(configAgent) { "PLATFORM_NOT_INITIALIZED" }
        checkNotNull(userAgent) { "PLATFORM_NOT_INITIALIZED" }

        SocialModule.initialize()
        return SocialRepoImpl(
            socialAgent.getSocialDataSource() as SocialDataSource,
            configAgent,
            userAgent,
        )
    }
}
