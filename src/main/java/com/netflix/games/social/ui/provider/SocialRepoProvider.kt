package com.netflix.games.social.ui.provider

import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.repo.StoredSocialRepo
import com.netflix.games.player.profiles.Profile
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.metrics.MetricsAgent

/** Hands the SDK's screens the social repository of the running platform. */
object SocialRepoProvider {
    private var repo: StoredSocialRepo? = null

    /** One repository per platform start; throws while no platform runs. */
    @Synchronized
    fun provideSocialRepo(): SocialRepo {
        val registry = checkNotNull(NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry) { "PLATFORM_NOT_INITIALIZED" }
        repo?.takeIf { it.registry === registry }?.let { return it }
        val context = checkNotNull(registry.findAgent(MetricsAgent::class.java)) { "PLATFORM_NOT_INITIALIZED" }.context
        return StoredSocialRepo(registry, SocialDatabaseManager(context, NoSocialEvents)).also { repo = it }
    }

    /** The social screens' name for [provideSocialRepo]. */
    fun provide(): SocialRepo = provideSocialRepo()

    /** The game's social event handlers belong to the social agent, which is not in the build: these changes go nowhere. */
    private object NoSocialEvents : SocialEventHandler {
        override fun onFriendAdded(profile: Profile) = Unit
        override fun onFriendRemoved(profile: Profile) = Unit
        override fun onPresenceUpdated(presenceInfo: PresenceInfo) = Unit
        override fun onBlockAdded(profile: Profile) = Unit
        override fun onBlockRemoved(profile: Profile) = Unit
    }
}
