package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** Where a [CurrentProfileImpl] gets the player's legacy gamer credentials, asked again on each call. */
interface LegacyGamerSource {
    fun accessToken(): NetflixResult<String>

    fun profileId(): NetflixResult<String>
}
