package com.netflix.games

import com.netflix.games.player.access.PlayerAccessApi
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The SDK's API objects as the game reaches them. The player-access API is set by the part that implements
 * [PlayerAccessApi], which is not in the build; the cloud save is the started platform's.
 */
class NetflixGames private constructor() {
    internal var accessApi: PlayerAccessApi? = null

    /** The cloud save that the start hands the game (`NetflixPlatformImpl.blobStoreApi`), once a platform is started. */
    internal val blobStoreApi: BlobStoreApi?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.blobStoreApi

    companion object {
        private val instance = NetflixGames()

        fun getInstance(): NetflixGames = instance
    }
}
