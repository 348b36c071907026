package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/** Whether the player is a member or plays as a guest. */
enum class UserType {
    MEMBER,
    GUEST;

    companion object {
        /** A guest's handle is kept in the guest record on the device (GuestAccountData.fullHandle). */
        @JvmStatic
        fun storesHandle(type: UserType?): Boolean = type == GUEST

        /** A member without a registration plays as a guest. */
        @JvmStatic
        fun fromMembershipStatus(status: MembershipStatus): UserType =
            if (status == MembershipStatus.NON_REGISTERED_MEMBER) GUEST else MEMBER
    }
}
