package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/** The player profiles as a game reads them: the current one, others by player id, and the preferred language. */
interface ProfilesApi {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    /** The public profiles of [playerIds], by id; on the main thread. */
    fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)

    fun registerEventHandler(handler: ProfileEventHandler)

    fun unregisterEventHandler(handler: ProfileEventHandler)

    /** Sets the current profile's preferred language for the game; the language the server keeps, on the main thread. */
    fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>)

    /** Goes back to the profile's own language; the language the server keeps, on the main thread. */
    fun resetPreferredLanguage(callback: Callback<String>)
}
