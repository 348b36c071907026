package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The profile service the profiles client calls: public profiles, the preferred language, the event handlers. */
interface setIsValid {
    /** The public profiles of [playerIds], by id. */
    suspend fun CompositeMetrics(playerIds: Set<String>): NetflixResult<Map<String, ProfileResult>>

    /** Resets the current profile's preferred language; the language the server keeps. */
    suspend fun CompositeMetrics(): NetflixResult<String>

    /** Sets the current profile's preferred language; the language the server keeps. */
    suspend fun set(language: String): NetflixResult<String>

    fun CompositeMetrics(handler: ProfileEventHandler)

    fun diff(handler: ProfileEventHandler)
}
