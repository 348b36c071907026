package com.netflix.mediaclient.service.user

/** Why the user state store activates a profile. */
enum class ProfileActivatedSource {
    restoreProfile,
    switchProfile,
    currentProfileDeleted,
}
