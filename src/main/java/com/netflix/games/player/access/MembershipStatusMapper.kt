package com.netflix.games.player.access

import com.netflix.mediaclient.service.user.UserType

/** The membership that the game sees for the user type. */
fun UserType.toMembershipStatus(): MembershipStatus? =
    when (this) {
        UserType.MEMBER -> MembershipStatus.MEMBER
        UserType.GUEST -> MembershipStatus.GUEST
    }
