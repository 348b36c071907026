package com.netflix.games.social

/** A player's presence as the social job keeps it: online, or offline (any status the server gives other than ONLINE). */
enum class PresenceStatus {
    ONLINE,
    OFFLINE,
}
