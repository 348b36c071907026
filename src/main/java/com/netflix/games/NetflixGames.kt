package com.netflix.games

import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementService
import com.netflix.games.social.SocialApi
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardApi

/** The SDK's API objects as the game reaches them: those of the started platform. */
class NetflixGames private constructor() {
    /** The player access that the start hands the game (`NetflixPlatformImpl.accessApi`), unless one is set here. */
    var accessApi: AccessApi? = null
        internal set
        get() = field ?: NetflixPlatformProvider.netflixPlatformProperty?.accessApi

    /** The cloud save that the start hands the game (`NetflixPlatformImpl.blobStoreApi`), once a platform is started. */
    val blobStoreApi: BlobStoreApi?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.blobStoreApi

    /** The achievements that the start hands the game (`NetflixPlatformImpl.achievementService`), once a platform is started. */
    val achievementApi: AchievementService?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.achievementService

    /** The player profiles that the start hands the game (`NetflixPlatformImpl.profilesApi`), once a platform is started. */
    internal val profilesApi: ProfilesApi?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.profilesApi

    /** The social API that the start hands the game (`NetflixPlatformImpl.socialApi`), once a platform is started. */
    internal val socialApi: SocialApi?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.socialApi

    /** The leaderboards that the start hands the game (`NetflixPlatformImpl.leaderboardApi`), once a platform is started. */
    val leaderboardApi: LeaderboardApi?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.leaderboardApi

    companion object {
        private val instance = NetflixGames()

        fun getInstance(): NetflixGames = instance
    }
}
