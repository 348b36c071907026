package com.netflix.games.social.ui.nrts

import com.netflix.games.NetflixResult

/**
 * What the NRTS event handler falls back on when an event does not tell it all: fetching the
 * relationship with a player from the server, and dropping or confirming what it holds.
 */
interface RelationshipSender {
    /** Fetches the relationship with [playerId]; null or an error when it could not be fetched. */
    suspend fun sendRelationship(playerId: String): NetflixResult<*>?

    suspend fun clearRelationship()

    suspend fun confirmRelationship()
}
