package com.netflix.games.social.ui.models

/** A report of a player: who, and the reason the reporting player chose. */
data class PlayerReport(
    val playerId: String,
    val reason: String,
)
