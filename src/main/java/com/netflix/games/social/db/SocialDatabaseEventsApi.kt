package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus

/** The social database as the real-time (NRTS) events update it (SocialDatabaseManager implements it). */
interface SocialDatabaseEventsApi {
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?
    ): SocialPlayerEntry?

    suspend fun updateOnNrtsRelationEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship
    ): SocialPlayerEntry?
}
