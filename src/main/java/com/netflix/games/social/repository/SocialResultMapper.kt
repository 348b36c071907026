package com.netflix.games.social.repository

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialContact
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.models.toPresenceState

/** Maps the server's player lists to the social UI's players, as the database's entries are mapped (toSocialPlayer). */
object SocialResultMapper {
    /** A list gives its players, in the server's order; an error passes on; a result with neither is -1. */
    fun toPlayerListResult(result: NetflixResult<List<SocialContact>>): NetflixResult<List<SocialProfile>> =
        result.data?.let { players -> NetflixResult.withData(players.map { it.toPlayer() }) }
            ?: result.error?.let { NetflixResult.withError(it) }
            ?: NetflixResult.withError(-1, "Unknown error")

    /** One player, as [toPlayerListResult] maps each; an error passes on. */
    fun toPlayerResult(result: NetflixResult<SocialContact>): NetflixResult<SocialProfile> =
        result.data?.let { NetflixResult.withData(it.toPlayer()) } ?: NetflixResult.withError(result.error!!)

    private fun SocialContact.toPlayer() =
        SocialProfile(
            id = label,
            displayName = title,
            avatarUrl = note,
            presence = status.toPresenceState(),
            evidence = evidence,
            relationship = relationship,
            note = platform,
            level = level,
            timestamp = lastSeen,
        )
}
