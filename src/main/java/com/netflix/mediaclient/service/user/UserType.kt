package com.netflix.mediaclient.service.user

/** Whether the player is a member or plays as a guest. */
enum class UserType {
    MEMBER,
    GUEST;

    companion object {
        /** A guest's handle is kept in the guest record on the device (GuestAccountData.fullHandle). */
        @JvmStatic
        fun storesHandle(type: UserType?): Boolean = type == GUEST
    }
}
