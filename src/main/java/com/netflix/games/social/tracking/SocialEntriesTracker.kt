package com.netflix.games.social.tracking

import com.netflix.games.core.GamesEnvironment
import com.netflix.games.social.db.SocialPlayerEntry
import java.util.concurrent.ConcurrentHashMap

/** Told the stored social entries of a profile each time they are loaded. */
interface SocialEntriesListener {
    fun onEntriesLoaded(profileGuid: String, entries: List<SocialPlayerEntry>)
}

/** Keeps the latest stored social entries of each profile, while the social feature is on. */
class SocialEntriesTracker(private val environment: GamesEnvironment) : SocialEntriesListener {
    private val entries = ConcurrentHashMap<String, List<SocialPlayerEntry>>()

    override fun onEntriesLoaded(profileGuid: String, entries: List<SocialPlayerEntry>) {
        if (environment.isEnabled()) this.entries[profileGuid] = entries else this.entries.remove(profileGuid)
    }

    /** The entries last loaded for [profileGuid]. */
    fun entries(profileGuid: String): List<SocialPlayerEntry> = entries[profileGuid].orEmpty()
}
