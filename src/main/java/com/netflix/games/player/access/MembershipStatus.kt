package com.netflix.games.player.access

/** The membership of the player with access, as the user type gives it. */
enum class MembershipStatus {
    MEMBER,
    GUEST,
}
