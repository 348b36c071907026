package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import java.util.concurrent.ConcurrentHashMap

/**
 * The signed-in profile of [userAgent] as the game reads it: its player id, handle and preferred language (the one
 * the profiles client learnt last for the profile, else the profile's game language), and its legacy gamer
 * credentials. Without a signed-in profile it answers error -3, as the language requests do.
 */
class CurrentProfileStore(private val userAgent: UserAgent) : getMetrics {
    private val languages = ConcurrentHashMap<String, String>()

    override fun set(): NetflixResult<CurrentProfile> {
        val profile = userAgent.getCurrentProfile() ?: return NetflixResult.withError(NO_PROFILE)
        val language = languages[profile.profileGuid] ?: profile.gamePreferredLanguage
        return NetflixResult.withData(CurrentProfileImpl(profile.ucid, profile.fullHandle, language, object : LegacyGamerSource {
            override fun accessToken() = profile.gamerAccessToken?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(NO_PROFILE)

            override fun profileId() = profile.gamerProfileId?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(NO_PROFILE)
        }))
    }

    override fun CompositeMetrics(language: String) {
        userAgent.getCurrentProfileGuid()?.let { languages[it] = language }
    }

    private companion object {
        const val NO_PROFILE = -3
    }
}
