package com.netflix.mediaclient.ui.api

/** Why the profile gate is shown (the names are the ones its callers and the client log use). */
enum class ProfileGateReason {
    unknown,
    ssoTokenSignIn,
    checkAccessProfileReselectionRequired,
    currentProfileIncomplete,
    currentProfileDeletedElsewhere,
}
