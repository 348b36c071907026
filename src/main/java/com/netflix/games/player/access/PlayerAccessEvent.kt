package com.netflix.games.player.access

/** A change of the player's access: the access info now and the one before it, each null without a player. */
data class PlayerAccessEvent(
    val current: PlayerAccessInfo?,
    val previous: PlayerAccessInfo?,
)
