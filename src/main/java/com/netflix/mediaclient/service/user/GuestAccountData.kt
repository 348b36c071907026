package com.netflix.mediaclient.service.user

/**
 * The guest account's player, as GuestAccountDataManager keeps it in the preferences and the user state store
 * makes it from a guest's primary profile: who the guest is, the auth code that claims it, and the guest's
 * choices in the account transfer.
 */
data class GuestAccountData(
    val playerId: String,
    val profileName: String?,
    val avatarUrl: String?,
    val fullHandle: String?,
    val authCode: String?,
    val profileGuid: String,
    val userChoseGuestProgress: Boolean = true,
    val isInRegistrationProcess: Boolean = false,
)
