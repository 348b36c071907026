package com.netflix.games.social

import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.mediaclient.Log

/** Logs the stored social entries of a player (the social service calls it Tracer). */
object SocialEntriesLogger {
    fun logEntries(entries: List<SocialPlayerEntry>, playerId: String, source: String) {
        Log.d("nf_socialEntries", "$source: ${entries.size} entries of $playerId: " +
            entries.joinToString { "${it.ucid}=${it.relationship}" })
    }

    fun d(entries: List<SocialPlayerEntry>, playerId: String, source: String) = logEntries(entries, playerId, source)
}
