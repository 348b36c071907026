package com.netflix.games.player.access

/** The player who has access: the profile's player id and its membership. */
data class PlayerAccessInfo(
    val playerId: String,
    val membershipStatus: MembershipStatus,
)
