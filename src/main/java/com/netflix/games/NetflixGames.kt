package com.netflix.games

import com.netflix.games.player.access.PlayerAccessApi

/**
 * The SDK's API objects as the game reaches them. Only the player-access API is held here yet; it is
 * set by the part that implements [PlayerAccessApi], which is not in the build.
 */
class NetflixGames private constructor() {
    internal var accessApi: PlayerAccessApi? = null

    companion object {
        private val instance = NetflixGames()

        fun getInstance(): NetflixGames = instance
    }
}
