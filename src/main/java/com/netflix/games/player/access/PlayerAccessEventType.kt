package com.netflix.games.player.access

/** What a [PlayerAccessEvent] tells: a player gained access where none had it, or another change. */
enum class PlayerAccessEventType {
    ACCESS_GAINED,
    ACCESS_CHANGED,
}
