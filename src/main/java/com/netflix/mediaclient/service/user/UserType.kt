package com.netflix.mediaclient.service.user

/** Whether the player is a member or plays as a guest. */
enum class UserType {
    MEMBER,
    GUEST
}
