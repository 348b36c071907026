package com.netflix.mediaclient.ui.auth.accounttransfer.model

/**
 * @property guestPlayerId the PlayerId of the Guest user.
 * @property guestName The name of the Guest profile to display in the dialog.
 * @property memberProfileName The name of the user's Member profile to display in the dialog.
 * @property memberHasProgress Whether the Member profile has progress that would be overridden.
 * @property userChoseKeepGuest Whether the user chose to keep the Guest profile.
 * @property isInProgress Whether the transfer to the member profile is in progress.
 * @property isConfirmed Whether the transfer has been confirmed.
 */
data class ConfirmationDialogState(
    val guestPlayerId: String,
    val guestName: String?,
    val memberProfileName: String?,
    val memberHasProgress: Boolean,
    val userChoseKeepGuest: Boolean,
    val isInProgress: Boolean,
    val isConfirmed: Boolean,
)
