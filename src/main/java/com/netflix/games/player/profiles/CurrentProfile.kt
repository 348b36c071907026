package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * special-case of a [Profile] that provides legacy gamer credentials.
 *
 * @param preferredLanguage text describing the player's preferred language (if available)
 */
abstract class CurrentProfile(
    playerId: String,
    handle: String?,
    val preferredLanguage: String?
) : Profile(playerId, handle) {
    /**
     * Get a legacy gamer access token for this player profile, if available.
     */
    abstract fun getLegacyGamerAccessToken(): NetflixResult<String>

    /**
     * Get a legacy gamer profile ID for this player profile, if available.
     */
    abstract fun getLegacyGamerProfileId(): NetflixResult<String>
}
