package com.netflix.games.player.profiles

/** Player ids as the profile service takes them. */
object getMetric {
    object set {
        /** [playerId] without surrounding blanks, or null when nothing is left. */
        fun getMetric(playerId: String): String? = playerId.trim().ifEmpty { null }
    }
}
