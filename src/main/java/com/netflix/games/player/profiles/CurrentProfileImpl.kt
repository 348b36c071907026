/*
 * Both legacy credential getters pass the call to the injected source and return its NetflixResult
 * unchanged. The base classes keep the id, handle and language.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * A [CurrentProfile] whose legacy gamer credentials are supplied by [source].
 */
class CurrentProfileImpl(
    playerId: String,
    handle: String?,
    preferredLanguage: String?,
    private val source: LegacyGamerSource
) : CurrentProfile(playerId, handle, preferredLanguage) {
    /**
     * Nothing is cached here, so each call asks the source again.
     */
    override fun getLegacyGamerAccessToken(): NetflixResult<String> {
        return source.accessToken()
    }

    override fun getLegacyGamerProfileId(): NetflixResult<String> {
        return source.profileId()
    }
}
