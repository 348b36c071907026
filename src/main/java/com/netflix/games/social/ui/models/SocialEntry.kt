package com.netflix.games.social.ui.models

/** A player of a social list as the game gets it: the player's id and game handle. */
data class SocialEntry(
    val playerId: String,
    val handle: String?,
)
