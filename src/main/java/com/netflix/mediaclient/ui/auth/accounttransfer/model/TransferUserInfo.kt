/*
 * Guest and member profile details for a transfer; only the guest player ID and progress flag are
 * non-nullable.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

data class TransferUserInfo(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val guestAvatarUrl: String?,
    val memberProfileName: String?,
    val memberProfileAvatarUrl: String?,
    val memberProfileHasProgress: Boolean,
)
