package com.netflix.games.player.access

/** A guest's player carried to a member's: both player ids and whether the guest's progress goes along. */
data class PlayerTransferInfo(
    val memberPlayerId: String,
    val guestPlayerId: String,
    val transferFromGuest: Boolean,
)
