package com.netflix.games.social.ui.models

/** A report of a player: the player reported. */
data class PlayerReport(
    val playerId: String,
)
